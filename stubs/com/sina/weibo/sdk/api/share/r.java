/*
 * Stand-in for the Weibo share SDK, which no registry serves: makes the share API for an app key.
 */
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public class r {
    public static g a(Context context, String appKey) {
        return new g();
    }
}
