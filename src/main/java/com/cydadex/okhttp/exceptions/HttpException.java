package com.cydadex.okhttp.exceptions;

/**
 * A failed request: message and code (-1 for network or parse failures).
 */
public class HttpException extends Exception {
    private final int code;

    public HttpException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
