package com.kk.dict.c;

import android.content.Context;
import android.util.Log;

/**
 * Usage events and error reports. No analytics service is part of the app, so both go to the log.
 */
public class b {
    private static final String TAG = "report";

    public static void a(Context context, String event) {
        Log.i(TAG, "event: " + event);
    }

    public static void a(String where, String error) {
        Log.e(TAG, where + ": " + error);
    }
}
