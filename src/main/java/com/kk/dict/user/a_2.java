package com.kk.dict.user;

import android.content.Context;

import com.kk.dict.user.account.AccountAgent;
import com.kk.dict.user.account.AccountInfo;

/**
 * Stores account info on the user server; answers a Boolean.
 */
public class a_2 extends c_2 {
    private static a_2 sInstance;

    public static synchronized a_2 a(Context context) {
        if (sInstance == null) {
            sInstance = new a_2();
        }
        return sInstance;
    }

    public void a(int key, final AccountInfo accountInfo, c callback) {
        a(key, () -> AccountAgent.getInstance().putUserInfo(accountInfo), callback);
    }
}
