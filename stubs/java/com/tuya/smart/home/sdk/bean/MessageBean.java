// Stand-in for the Tuya SDK: one message of the account's message centre.
package com.tuya.smart.home.sdk.bean;

/**
 * type: 0 system notice, 1 device share, 4 alarm; dateTime is the date as the list shows it.
 */
public class MessageBean {

    private int type;
    private String title;
    private String content;
    private String dateTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
