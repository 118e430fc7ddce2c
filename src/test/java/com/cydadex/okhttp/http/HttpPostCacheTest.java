/*
 * Checks HttpManage.post against a local MockWebServer. The first test posts page=1 and expects
 * the form body and a Song parsed from the "data" object. It also expects the raw body stored in
 * CacheManage under the URL and encoded parameters. With the server shut down, the same post is
 * answered from the cache with no error, while page=2 fails with the net_error text. The second
 * test checks that a plain-text body reaches an HttpString callback and a body cut off
 * mid-transfer ends in onError, each after dissmissDialog.
 */
package com.cydadex.okhttp.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cydadex.okhttp.R;
import com.cydadex.okhttp.exceptions.HttpException;
import com.cydadex.okhttp.http.cache.CacheManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.Collections;
import java.util.Map;

import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

/** HttpManage's POST parses "data" into the callback's type, caches the body and falls back to it. */
@RunWith(RobolectricTestRunner.class)
public class HttpPostCacheTest {

    /**
     * Field names match the keys of the "data" object that the response is parsed from.
     */
    static class Song {
        String name;
        int plays;
    }

    @Test
    public void postParsesCachesAndFallsBack() throws Exception {
        String body = "{\"code\":0,\"data\":{\"name\":\"海\",\"plays\":3}}";
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(body));
        // Port 0 lets the system choose a free port on the loopback address.
        server.start(InetAddress.getLoopbackAddress(), 0);
        String url = server.url("/songs").toString();
        Map<String, String> page1 = Collections.singletonMap("page", "1");

        Object[] fresh = post(url, page1);
        // The parameters arrive form-encoded in the request body.
        assertEquals("page=1", server.takeRequest().getBody().readUtf8());
        assertEquals("海", ((Song) fresh[0]).name);
        assertEquals(3, ((Song) fresh[0]).plays);
        // The whole response body is cached, keyed by the URL and the encoded parameters.
        assertEquals(body, CacheManage.getCacheManage().get(url, "page=1"));

        // With the server gone, the next call can only succeed from the cache.
        server.shutdown();
        Object[] cached = post(url, page1);
        assertEquals("海", ((Song) cached[0]).name);
        assertNull(cached[1]);

        // page=2 was never cached, so the failed connection surfaces as an error and no response.
        Object[] failed = post(url, Collections.singletonMap("page", "2"));
        assertNull(failed[0]);
        assertEquals(HttpLib.getContext().getString(R.string.net_error), ((HttpException) failed[1]).getMessage());
    }

    @Test
    public void rawBodiesAndDroppedBodiesEndTheRequestAndHideTheDialog() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("plain text"));
        // The second response sends headers and then drops the connection partway through a body
        // of 4096 x characters, so the body read fails.
        server.enqueue(new MockResponse().setBody("{\"data\":\"" + new String(new char[4096]).replace('\0', 'x') + "\"}")
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        server.start(InetAddress.getLoopbackAddress(), 0);
        // Each pass takes the next queued response: first the plain text, then the dropped body.
        for (String expected : new String[]{"plain text", "error"}) {
            final StringBuilder calls = new StringBuilder();
            final Object[] done = new Object[1];
            HttpManage.get().post(server.url("/raw").toString(), null, new RequestCallBack<HttpString>() {
                @Override
                public void dissmissDialog() {
                    calls.append("dismissed ");
                }

                @Override
                public void onResponse(HttpString response) {
                    calls.append(response.getStr());
                }

                @Override
                public void onError(Request request, HttpException e) {
                    calls.append("error");
                }

                @Override
                public void onComplete() {
                    done[0] = Boolean.TRUE;
                }
            });
            awaitComplete(done, 0);
            // dissmissDialog comes before the outcome in both cases, and onComplete is not
            // recorded in calls.
            assertEquals("dismissed " + expected, calls.toString());
        }
        server.shutdown();
    }

    /** Returns {parsed response, error} once the request has completed on the main thread. */
    private static Object[] post(String url, Map<String, String> params) throws InterruptedException {
        // Slot 0 holds the parsed response, slot 1 the error and slot 2 the completion flag that
        // awaitComplete waits on.
        final Object[] result = new Object[3];
        HttpManage.get().post(url, params, new RequestCallBack<Song>(true) {
            @Override
            public void onResponse(Song response) {
                result[0] = response;
            }

            @Override
            public void onError(Request request, HttpException e) {
                result[1] = e;
            }

            @Override
            public void onComplete() {
                result[2] = Boolean.TRUE;
            }
        });
        awaitComplete(result, 2);
        return result;
    }

    /** Runs the main looper until onComplete has set slots[index], for at most ten seconds. */
    private static void awaitComplete(Object[] slots, int index) throws InterruptedException {
        // Each pass sleeps 10 ms for the network thread, then runs what the request posted to the
        // main looper; 1000 passes of 10 ms set the limit, and the assertion fails if onComplete
        // never ran.
        for (int i = 0; i < 1000 && slots[index] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Boolean.TRUE, slots[index]);
    }
}
