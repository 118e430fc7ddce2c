package com.cydadex.okhttp.http;

/**
 * Callback type asking for the raw response body, without JSON parsing.
 */
public class HttpString {
    private String str;

    public static HttpString getNewInstance() {
        return new HttpString();
    }

    public HttpString setStr(String str) {
        this.str = str;
        return this;
    }

    public String getStr() {
        return str;
    }
}
