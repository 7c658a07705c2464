package com.melrovel.lvke.bean;

/**
 * One button of the control grid: a drawable resource id and its label.
 */
public class CommandItem {

    /**
     * A drawable resource id, not an image; 0 is never a valid resource id.
     */
    private int icon;
    private String name;

    public CommandItem(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
