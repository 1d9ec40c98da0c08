/*
 * Posts a user id and a portrait URL to the user server on a worker thread, then answers the
 * callback on the caller's thread with the body the server sends back. One lazily created instance
 * is shared.
 */
package com.kk.dict.user;

import android.content.Context;
import android.text.TextUtils;

import com.kk.dict.utils.Holder;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Has the user server keep a user's portrait; answers the URL the server serves it from, or null.
 */
public class PortraitRequest extends UserServerRequest {
    private static final String HTTP_PUT_PORTRAIT_URL = "https://user.example/portrait/put.do";
    private static PortraitRequest sInstance;

    public static synchronized PortraitRequest getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PortraitRequest();
        }
        return sInstance;
    }

    public void put(int key, final String userId, final String portraitUrl, RequestCallback callback) {
        execute(key, () -> {
            // Both values are URL-encoded as UTF-8, so an '&' or '=' inside the portrait URL can't
            // split the form fields.
            String data = "uid=" + URLEncoder.encode(userId, StandardCharsets.UTF_8)
                    + "&url=" + URLEncoder.encode(portraitUrl, StandardCharsets.UTF_8);
            Holder<String> response = new Holder<String>(null);
            // A 200 with an empty body also counts as failure, and the callback then gets null.
            if (HttpUtil.request(HTTP_PUT_PORTRAIT_URL, data, response) == HttpURLConnection.HTTP_OK && !TextUtils.isEmpty(response.value)) {
                return response.value;
            }
            return null;
        }, callback);
    }
}
