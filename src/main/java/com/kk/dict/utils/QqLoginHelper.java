package com.kk.dict.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * QQ sign-in helper. QQ's sign-in SDK is not part of the app, so the signed-in QQ user id is kept
 * in this helper's own preferences file, where the QQ sign-in leaves it.
 */
public class QqLoginHelper {
    private static final String PREFERENCES = "qq_login";
    private static final String USER_ID = "user_id";

    private final SharedPreferences preferences;

    public QqLoginHelper(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The signed-in QQ user id, "" when none. */
    public String getUserId() {
        return preferences.getString(USER_ID, "");
    }

    /** Signs the user out. */
    public void logout(String userId) {
        if (userId.equals(getUserId())) {
            preferences.edit().remove(USER_ID).commit();
        }
    }
}
