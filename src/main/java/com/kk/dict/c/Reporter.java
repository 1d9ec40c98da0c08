package com.kk.dict.c;

import android.content.Context;
import android.util.Log;

/**
 * Usage events and error reports. No analytics service is part of the app, so both go to the log.
 */
public class Reporter {
    private static final String TAG = "report";

    public static void onEvent(Context context, String event) {
        Log.i(TAG, "event: " + event);
    }

    public static void reportError(String where, String error) {
        Log.e(TAG, where + ": " + error);
    }
}
