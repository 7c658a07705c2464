// Stand-in for the Tuya SDK: text of a firmware upgrade error.
package com.tuya.smart.sdk.bean;

public class OTAErrorMessageBean {

    private String title;
    private String text;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
