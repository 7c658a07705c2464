/*
 * Connects Glide to the image picker library's ImageLoader interface, so the picker's grid and
 * preview images load through Glide. The two picker methods show a default placeholder while
 * loading and keep every form of the image in the disk cache. The two static helpers serve other
 * screens: they show one image center-cropped to fill the view, with the launcher icon as the
 * error image.
 */
package com.melrovel.lvke.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.melrovel.lvke.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        //显示图片
        Glide.with(activity)
                .applyDefaultRequestOptions(RequestOptions
                        .placeholderOf(R.drawable.ic_default_image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .load(path)
                .into(imageView);

    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        //显示图片
        Glide.with(activity)
                .applyDefaultRequestOptions(RequestOptions
                        .placeholderOf(R.drawable.ic_default_image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .load(path)
                .into(imageView);

    }

    @Override
    public void clearMemoryCache() {
    }

    public static void showImg(Context context, String path, ImageView imageView) {
        // An error image replaces a failed load, and no placeholder is set, so the view shows its
        // old content until loading finishes.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(path)
                .apply(options
                        .transform(new CenterCrop())
                )
                .into(imageView);
    }

    /**
     * Loads from a local File instead of a path or URL string, with the same error image, caching
     * and crop as showImg.
     */
    public static void showImgByPath(Context context, File path, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(path)
                .apply(options
                        .transform(new CenterCrop())
                )
                .into(imageView);
    }
}
