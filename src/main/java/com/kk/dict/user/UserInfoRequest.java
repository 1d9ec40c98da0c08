/*
 * Uploads an AccountInfo record on a worker thread through AccountAgent.putUserInfo. Its Boolean
 * answer and the caller's key go to the callback on the calling thread. One lazily created
 * instance is shared.
 */
package com.kk.dict.user;

import android.content.Context;

import com.kk.dict.user.account.AccountAgent;
import com.kk.dict.user.account.AccountInfo;

/**
 * Stores account info on the user server; answers a Boolean.
 */
public class UserInfoRequest extends UserServerRequest {
    private static UserInfoRequest sInstance;

    public static synchronized UserInfoRequest getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UserInfoRequest();
        }
        return sInstance;
    }

    public void put(int key, final AccountInfo accountInfo, RequestCallback callback) {
        execute(key, () -> AccountAgent.getInstance().putUserInfo(accountInfo), callback);
    }
}
