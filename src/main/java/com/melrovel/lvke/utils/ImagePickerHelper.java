/*
 * Thin setters on the shared ImagePicker singleton for the selection limit and multi-select mode,
 * which stay set for later picks.
 */
package com.melrovel.lvke.utils;

import com.lzy.imagepicker.ImagePicker;

public class ImagePickerHelper {

    public static void setImagePickerLimit(int limitCount) {
        ImagePicker.getInstance().setSelectLimit(limitCount);
    }

    public static void setMultiMode(boolean isMultiMode) {
        ImagePicker.getInstance().setMultiMode(isMultiMode);

    }
}
