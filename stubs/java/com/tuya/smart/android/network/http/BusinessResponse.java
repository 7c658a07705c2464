// Stand-in for the Tuya SDK: the outcome of a cloud API request (error code and message on failure).
package com.tuya.smart.android.network.http;

public class BusinessResponse {

    private final String errorCode;
    private final String errorMsg;

    public BusinessResponse(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
