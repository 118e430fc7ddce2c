package com.cydadex.okhttp.http;

import com.cydadex.okhttp.exceptions.HttpException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;

/**
 * Result of one request, delivered on the main thread. T is what the "data" field is parsed
 * into (String for its text, HttpString for the whole raw body); subclasses must name it.
 */
public abstract class RequestCallBack<T> {

    final Type mType;
    private final boolean isCache;

    public RequestCallBack() {
        this(false);
    }

    /**
     * @param isCache store successful bodies and serve the stored one when the network fails
     */
    public RequestCallBack(boolean isCache) {
        this.isCache = isCache;
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("RequestCallBack needs a type argument");
        }
        this.mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public boolean isCache() {
        return isCache;
    }

    /**
     * Called before the request starts; override to show a progress dialog.
     */
    public void showDialog() {
    }

    /**
     * Called once a result or an error is in; override to hide the progress dialog.
     */
    public void dissmissDialog() {
    }

    public abstract void onResponse(T response);

    /**
     * Same result with the raw "data" text ("" for String and HttpString results).
     */
    public void onResponse(T response, String str) {
    }

    public void onTotalCount(int totalCount) {
    }

    public abstract void onError(Request request, HttpException e);

    /**
     * Last call of every request, after success or error.
     */
    public void onComplete() {
    }
}
