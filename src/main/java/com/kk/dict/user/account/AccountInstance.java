/*
 * Caches the current account objects and loads each one on first request, through AccountUtil when
 * a stored id exists, or as a fresh empty object otherwise.
 */
package com.kk.dict.user.account;

import android.content.Context;
import android.text.TextUtils;

import com.kk.dict.utils.QqLoginHelper;

public class AccountInstance {
    private static AccountInstance sInstance;

    /**
     * Public static, so the cache is shared by every caller and can be replaced directly as well
     * as through the setters.
     */
    public static AccountInfo mAccountInfo;
    public static WxAccountInfo mWxAccountInfo;
    private AccountInstance() {

    }
    
    
    
    public static AccountInstance getInstance() {
        if (sInstance == null) {
            sInstance = new AccountInstance();
        }
        return sInstance;
    }

    public AccountInfo getQqAccount(Context context) {
        // A null cache triggers a load; a non-null one, even an empty AccountInfo, is returned
        // as-is until setQqAccount replaces it.
        if (mAccountInfo == null) {
            String userId = new QqLoginHelper(context).getUserId();
            if (!TextUtils.isEmpty(userId)) {
                mAccountInfo =  AccountUtil.getAccountInfoFromLocal(context,  userId);
                
            } else {
                mAccountInfo = new AccountInfo();
            }
        }
        return mAccountInfo;
    }
    
    public WxAccountInfo getWxAccount(Context context) {
        if (mWxAccountInfo == null) {
            // The WeChat account follows the same rule, keyed by the stored openid.
            String openId = AccountUtil.getWxOpenid(context);
            if (!TextUtils.isEmpty(openId)) {
                mWxAccountInfo =  AccountUtil.getWxAccountInfoFromLocal(context, openId);
            } else {
                mWxAccountInfo = new WxAccountInfo();
            }
        }
        return mWxAccountInfo;
    }

    public void setQqAccount(AccountInfo info) {
        mAccountInfo = info;
    }
    
    public void setWxAccount(WxAccountInfo info) {
        mWxAccountInfo = info;
    }
}
