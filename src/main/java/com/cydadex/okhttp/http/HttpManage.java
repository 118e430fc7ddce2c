/*
 * Lazily creates one OkHttpClient with a 15 s connect timeout and 20 s read and write timeouts. It
 * builds form-encoded POST requests on that client. post turns a parameter map into a form body
 * and hands the request and its callback to OkPostRequest.execute.
 */
package com.cydadex.okhttp.http;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Entry point of the library: the shared OkHttp client and the request methods.
 */
public class HttpManage {

    private static HttpManage mHttpManage;

    private final OkHttpClient mOkHttpClient;

    public static HttpManage get() {
        // The instance is created on first use. Later calls return the same instance and therefore
        // the same client and its connection pool.
        if (mHttpManage == null) {
            mHttpManage = new HttpManage();
        }
        return mHttpManage;
    }

    private HttpManage() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public OkHttpClient getOkhttp() {
        return mOkHttpClient;
    }

    /**
     * Form-encoded POST of params to url; the result goes to callBack.
     */
    public void post(String url, Map<String, String> params, RequestCallBack<?> callBack) {
        FormBody.Builder body = new FormBody.Builder();
        // A null map sends an empty form body instead of failing.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        new OkPostRequest().execute(callBack, request);
    }
}
