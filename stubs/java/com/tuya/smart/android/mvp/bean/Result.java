// Stand-in for the Tuya SDK: an error code and message carried in a message.
package com.tuya.smart.android.mvp.bean;

public class Result {

    public String errorCode;
    public String error;

    public Result(String errorCode, String error) {
        this.errorCode = errorCode;
        this.error = error;
    }
}
