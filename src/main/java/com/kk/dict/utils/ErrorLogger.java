/*
 * Logs an integer code its caller did not recognise, as a warning.
 */
package com.kk.dict.utils;

import android.util.Log;

public class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    public static void logUnknownCode(int code) {
        Log.w(TAG, "unknown code: " + code);
    }
}
