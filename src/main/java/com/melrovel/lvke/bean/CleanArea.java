package com.melrovel.lvke.bean;

/**
 * Event carrying the cleaned area.
 */
public class CleanArea {

    private float area;

    public CleanArea(float area) {
        this.area = area;
    }

    public float getArea() {
        return area;
    }

    /**
     * Converts a raw data point value (a number or numeric text) to an area. A null value gives 0.
     */
    public static float cleanArea(Object value) {
        if (value == null) {
            return 0;
        }
        // Text that is not a number throws NumberFormatException; "12.5" and 12.5 both give 12.5f.
        return Float.parseFloat(String.valueOf(value));
    }
}
