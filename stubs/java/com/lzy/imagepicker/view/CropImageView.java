// Stand-in for lzy ImagePicker CropImageView: only its crop Style enum is used here (no cropping is done).
package com.lzy.imagepicker.view;

public class CropImageView {

    /**
     * Only RECTANGLE exists here; the library's Style also has CIRCLE.
     */
    public enum Style {
        RECTANGLE
    }
}
