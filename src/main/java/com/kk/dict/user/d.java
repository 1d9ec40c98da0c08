package com.kk.dict.user;

import android.content.Context;
import android.text.TextUtils;

import com.kk.dict.utils.Holder;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Has the user server keep a user's portrait; answers the URL the server serves it from, or null.
 */
public class d extends c_2 {
    private static final String HTTP_PUT_PORTRAIT_URL = "https://user.example/portrait/put.do";
    private static d sInstance;

    public static synchronized d a(Context context) {
        if (sInstance == null) {
            sInstance = new d();
        }
        return sInstance;
    }

    public void a(int key, final String userId, final String portraitUrl, c callback) {
        a(key, () -> {
            String data = "uid=" + URLEncoder.encode(userId, StandardCharsets.UTF_8)
                    + "&url=" + URLEncoder.encode(portraitUrl, StandardCharsets.UTF_8);
            Holder<String> response = new Holder<String>(null);
            if (HttpUtil.request(HTTP_PUT_PORTRAIT_URL, data, response) == 200 && !TextUtils.isEmpty(response.value)) {
                return response.value;
            }
            return null;
        }, callback);
    }
}
