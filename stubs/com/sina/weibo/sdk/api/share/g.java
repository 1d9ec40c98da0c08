/*
 * Stand-in for the Weibo share SDK, which no registry serves: the share API of one app key. It reads
 * the result that the Weibo client put in the intent that started the app.
 */
package com.sina.weibo.sdk.api.share;

import android.content.Intent;

public class g {
    static final String EXTRA_RESULT_CODE = "weibo_resp_errcode";

    g() {
    }

    /** Hands the intent's result to the callback; false when the intent holds none. */
    public boolean a(Intent intent, f.b callback) {
        if (intent == null || callback == null || !intent.hasExtra(EXTRA_RESULT_CODE)) {
            return false;
        }
        c response = new c();
        response.b = intent.getIntExtra(EXTRA_RESULT_CODE, -1);
        callback.a(response);
        return true;
    }
}
