/*
 * Sends a POST request asynchronously through a copy of the shared OkHttp client that carries a
 * CookiesManager cookie jar, then hands the outcome to the parsing and delivery helpers it
 * inherits from ProceedRequest. When the callback asks for caching, each 200 response is stored
 * under the URL plus the request body text. A network failure first tries that stored response
 * before it reports an error. The callback's dialog is shown before the call is queued and is
 * dismissed by the inherited helpers once a result or an error is delivered.
 */
package com.cydadex.okhttp.http;

import android.text.TextUtils;
import android.util.Log;

import com.cydadex.okhttp.R;
import com.cydadex.okhttp.cookies.CookiesManager;
import com.cydadex.okhttp.exceptions.HttpException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

class OkPostRequest extends ProceedRequest {

    /**
     * Shows the progress dialog first, then enqueues the call; both OkHttp callbacks below run off
     * the main thread, so all callback delivery goes through the inherited main-thread handler.
     */
    public <T> void execute(final RequestCallBack callBack, final Request request) {
        if (null != callBack) {
            callBack.showDialog();
        }
        // newBuilder keeps the shared client's settings and connection pool and only swaps in a
        // cookie jar, so the shared instance itself is left unchanged.
        OkHttpClient client = HttpManage.get().getOkhttp();
        client = client.newBuilder()
                .cookieJar(new CookiesManager())
                .build();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Cache fallback is tried only when the callback opts in; otherwise the failure
                // goes straight to the error path below.
                if (null != callBack && callBack.isCache()) {
                    try {
                        // The request body is written out as UTF-8 text so that it can form part
                        // of the cache key with the URL, the same key that onResponse uses when it
                        // stores a response.
                        Buffer buffer = new Buffer();
                        request.body().writeTo(buffer);
                        String params = buffer.readUtf8();
                        String json = getCache().get(request.url().toString(), params);
                        // A cached entry counts as usable only when it is longer than five
                        // characters; shorter or empty entries fall through to the network error.
                        boolean success = !TextUtils.isEmpty(json) & json.length() > 5;
                        if (success) {
                            // A cache hit is delivered exactly like a fresh response, and the
                            // early return stops the error message from also being sent.
                            parseJsonOrCallBack(json, callBack, request);
                            return;
                        }
                    } catch (Exception e1) {
                        // Any problem while reading the body or the cache is swallowed, so control
                        // still reaches the error message below.
                        System.out.print("");
                    }
                }
                // The error carries the localized net_error text and code -1, the same code used
                // for parse errors in ProceedRequest.
                sendErrorMessage(call.request(), new HttpException(HttpLib.getContext().getString(R.string.net_error), -1), callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = null;
                try {
                    Log.i("nnn", "请求完成");
                    // Only a 200 response is cached; other codes still have their body parsed and
                    // delivered, so a server error payload reaches the callback through the normal
                    // parsing path.
                    if (response.isSuccessful() && response.code() == 200) {
                        result = response.body().string();
                        // Parsing happens before caching, and parseJsonOrCallBack catches its own
                        // exceptions, so a failure to write the cache cannot stop the response
                        // from being delivered.
                        parseJsonOrCallBack(result, callBack, call.request());
                        if (null != callBack && callBack.isCache()) {
                            Buffer buffer = new Buffer();
                            request.body().writeTo(buffer);
                            String params = buffer.readUtf8();
                            getCache().put(request.url().toString(), params, result);
                        }
                    } else {
                        result = response.body().string();
                        parseJsonOrCallBack(result, callBack, call.request());
                    }
                } catch (Exception e1) {
                    System.out.print( "" + e1);
                    // The body never arrived (e.g. the connection dropped), so nothing was delivered.
                    if (result == null) {
                        sendErrorMessage(call.request(), new HttpException(HttpLib.getContext().getString(R.string.net_error), -1), callBack);
                    }
                }
            }
        });

    }
}
