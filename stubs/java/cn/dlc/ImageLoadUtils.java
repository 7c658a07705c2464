// Stand-in for cn.dlc ImageLoadUtils: loads an image URL into an ImageView through Glide.
package cn.dlc;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoadUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
