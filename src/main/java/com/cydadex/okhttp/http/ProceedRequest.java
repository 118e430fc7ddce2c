/*
 * Turns a raw response body into callback events and makes sure every event reaches the callback
 * on the main thread. parseJsonOrCallBack is the entry point: it logs the body and delegates to
 * parseMethod, and any parse exception becomes an error event. parseMethod picks the output by the
 * callback's mType: the whole body for HttpString, the "data" field as text for String, or "data"
 * mapped by Gson for any other type. sendSuccessMessage and sendErrorMessage post to a Handler on
 * the main looper, and each ends with onComplete.
 */
package com.cydadex.okhttp.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cydadex.okhttp.exceptions.HttpException;
import com.cydadex.okhttp.http.cache.CacheManage;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

class ProceedRequest {

    private final String HTTP_ROOT_NAME1 = "news/api/";
    private CacheManage mCacheManage = null;
    /**
     * Bound to the main looper, so the Runnables posted by the send methods run on the UI thread
     * even when they are queued from OkHttp's worker threads.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public ProceedRequest() {
        // The cache manager is fetched once per instance and exposed through getCache for the
        // subclasses' cache reads and writes.
        mCacheManage = CacheManage.getCacheManage();
    }

    public CacheManage getCache() {
        return mCacheManage;
    }

    <T> void parseJsonOrCallBack(String json, final RequestCallBack callBack, final Request request) {
        try {
            Log.i("http", "请求完成" + request.url().toString() + "\n" + json);
            parseMethod(json, callBack, request);
        } catch (Exception e1) {
            Log.i("nnn", "OkPutRequest" + e1);
            sendErrorMessage(request, new HttpException(e1.getMessage(), -1), callBack);
        }
    }

    /**
     * 解析返回的数据并回调
     */
    private <T> void parseMethod(String json, final RequestCallBack callBack, Request request) throws Exception {
        // HttpString callbacks skip JSON parsing entirely, so a body that is not JSON still counts
        // as a success for them.
        if (callBack.mType == HttpString.class) {
            callBack.dissmissDialog();
            sendSuccessMessage(HttpString.getNewInstance().setStr(json), "", 0, callBack);
            return;
        }
        JSONObject object = new JSONObject(json);
        if (null != callBack) {
            callBack.dissmissDialog();
            // getString throws when "data" is absent, which sends the caller to the error path.
            // For a body such as {"data":{"id":1}}, result becomes the text {"id":1}.
            String result = object.getString("data");
            if (callBack.mType == String.class) {
                sendSuccessMessage(result, "", 0, callBack);
            } else {
                Gson gson = new GsonBuilder().create();
                // Gson maps the "data" text onto the callback's declared type, and the same text
                // is passed as the second argument so that onResponse(response, str) also receives
                // it.
                sendSuccessMessage( gson.fromJson(result, callBack.mType), result, 0, callBack);
            }
        }
    }

    /**
     * Reports whether the text parses as a JSON array; any parse exception simply yields false.
     */
    public boolean isJsonArray(String jsonString) {
        try {
            new JSONArray(jsonString);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Same probe as isJsonArray, but for a JSON object.
     */
    public boolean isJsonObject(String jsonString) {
        try {
            new JSONObject(jsonString);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * A null callback makes the posted Runnable do nothing. Otherwise the dialog is dismissed
     * before onError, and onComplete always follows it.
     */
    void sendErrorMessage(final Request request, final HttpException e, final RequestCallBack callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.dissmissDialog();
                    callBack.onError(request, e);
                    callBack.onComplete();
                }
            }
        });

    }

    /**
     * 发送成功的消息
     */
    <T> void sendSuccessMessage(final T response, final String str, final int totalCount, final RequestCallBack callBack) {
        // Calls both onResponse overloads, then onTotalCount and onComplete, in that order on the
        // main thread; parseMethod always passes 0 as totalCount.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onResponse(response);
                callBack.onResponse(response, str);
                callBack.onTotalCount(totalCount);
                callBack.onComplete();
            }
        });
    }
}
