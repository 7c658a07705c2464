package com.melrovel.lvke.bean;

import java.io.Serializable;

/**
 * One message of the message centre. type 0 is a system notice, 1 a device share and 4 an alarm;
 * data holds the date text. Serializable, as lists of it are passed to the message fragment.
 */
public class Message implements Serializable {

    private String title;
    private String content;
    /**
     * Despite its name, data is the date text, not a payload.
     */
    private String data;
    /**
     * The default 0 reads as a system notice. Values other than 0, 1 and 4 have no meaning defined
     * here.
     */
    private int type;

    public Message() {
    }

    public Message(String title, String content, String data, int type) {
        this.title = title;
        this.content = content;
        this.data = data;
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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
