/*
 * An OkHttp cookie jar that stores cookies in one static map keyed by host name, so every instance
 * reads and writes the same cookies. Saving merges a response's cookies into that host's list,
 * replacing entries with the same name, domain and path. Loading prunes expired cookies and
 * returns the ones that match the request url. Both paths lock the shared map, so calls from
 * different OkHttp threads do not interleave.
 */
package com.cydadex.okhttp.cookies;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps cookies per host in memory for the life of the process, shared by every client that
 * uses a CookiesManager.
 */
public class CookiesManager implements CookieJar {

    /**
     * Maps a host name to its cookies. A host's list is created on its first save and is never
     * removed; it is only emptied of expired entries.
     */
    private static final Map<String, List<Cookie>> COOKIES = new HashMap<>();

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        synchronized (COOKIES) {
            // The key is only the url's host, so cookies saved from one host are offered only to
            // requests to that same host, whatever their domain attribute says.
            List<Cookie> stored = COOKIES.get(url.host());
            if (stored == null) {
                stored = new ArrayList<>();
                COOKIES.put(url.host(), stored);
            }
            for (Cookie cookie : cookies) {
                // A new cookie replaces the stored one with the same name, domain and path.
                Iterator<Cookie> it = stored.iterator();
                while (it.hasNext()) {
                    Cookie old = it.next();
                    if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                            && old.path().equals(cookie.path())) {
                        it.remove();
                    }
                }
                // The cookie is added after the matching ones are removed, so each name, domain
                // and path triple appears at most once. A later cookie in the same response wins.
                stored.add(cookie);
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        synchronized (COOKIES) {
            List<Cookie> stored = COOKIES.get(url.host());
            if (stored != null) {
                long now = System.currentTimeMillis();
                Iterator<Cookie> it = stored.iterator();
                while (it.hasNext()) {
                    Cookie cookie = it.next();
                    // Expired cookies are dropped while loading, not while saving. expiresAt is in
                    // milliseconds on the same clock as now.
                    if (cookie.expiresAt() < now) {
                        it.remove();
                    } else if (cookie.matches(url)) {
                        result.add(cookie);
                    }
                }
            }
        }
        // A fresh list, so the caller never holds the shared one. It is empty when nothing is
        // stored for the host or nothing matches.
        return result;
    }
}
