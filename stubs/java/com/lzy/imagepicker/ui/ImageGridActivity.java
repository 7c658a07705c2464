// Stand-in for lzy ImagePicker ImageGridActivity: lists the image files in the app's pictures folders and returns the one tapped.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Shows the .jpg/.jpeg/.png/.webp files of getExternalFilesDir(DIRECTORY_PICTURES) and of
 * files/pictures, one name a line. A tap returns RESULT_OK with an ArrayList of one ImageItem
 * under ImagePicker.EXTRA_RESULT_ITEMS. There is no camera: the "TAKE" extra shows the same list.
 */
public class ImageGridActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        List<File> images = findImages();
        if (images.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("No pictures");
            empty.setPadding(padding, padding, padding, padding);
            list.addView(empty);
        }
        for (File image : images) {
            TextView item = new TextView(this);
            item.setText(image.getName());
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> choose(image));
            list.addView(item);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    /**
     * Scans only these two app folders, not their subfolders, where the library queries Android's
     * MediaStore for the device's images.
     */
    private List<File> findImages() {
        List<File> images = new ArrayList<>();
        File[] dirs = {getExternalFilesDir(Environment.DIRECTORY_PICTURES), new File(getFilesDir(), "pictures")};
        for (File dir : dirs) {
            File[] files = dir == null ? null : dir.listFiles();
            if (files == null) {
                continue;
            }
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName().toLowerCase(Locale.ROOT);
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg")
                        || name.endsWith(".png") || name.endsWith(".webp"))) {
                    images.add(file);
                }
            }
        }
        return images;
    }

    /**
     * Returns one image at the first tap with no crop or multi-select and fills only the path,
     * where the library's ImageItem also gets name, size and mime type.
     */
    private void choose(File image) {
        ImageItem item = new ImageItem();
        item.path = image.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(RESULT_OK, data);
        finish();
    }
}
