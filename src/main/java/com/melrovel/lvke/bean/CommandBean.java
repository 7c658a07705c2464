/*
 * Pairs a dp string with a method value. The constructor accepts any Object as method, but
 * setMethod accepts only a String, so getMethod's result must be cast by the caller.
 */
package com.melrovel.lvke.bean;

public class CommandBean {
    private String dp;
    private Object method;

    public String getDp() {
        return dp;
    }

    public void setDp(String dp) {
        this.dp = dp;
    }

    public Object getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public CommandBean(String dp, Object method) {
        this.dp = dp;
        this.method = method;
    }
}
