package com.kk.dict.user;

import com.kk.dict.cidian.provider.CallbackExecutor;

import java.util.function.Supplier;

/**
 * What the user-server requests share: each runs off the caller's thread and answers on it.
 */
public abstract class UserServerRequest {

    public interface RequestCallback {
        void onHttpRequestBack(int key, Object arg);
    }

    protected void execute(int key, Supplier<Object> request, final RequestCallback callback) {
        new CallbackExecutor().execute(key, request, new CallbackExecutor.Callback() {
            @Override
            public void onResult(int code, Object result) {
                callback.onHttpRequestBack(code, result);
            }
        });
    }
}
