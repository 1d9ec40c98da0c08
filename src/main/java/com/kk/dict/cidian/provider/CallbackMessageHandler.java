/*
 * Delivers finished CallbackExecutor tasks to their callbacks on the thread whose Looper backs
 * this Handler, and only logs message codes it does not know.
 */
package com.kk.dict.cidian.provider;

import android.os.Handler;
import android.os.Message;

import com.kk.dict.utils.ErrorLogger;

class CallbackMessageHandler extends Handler {
	final CallbackExecutor owner;

	CallbackMessageHandler(CallbackExecutor callbackExecutor) {
		this.owner = callbackExecutor;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0: {
				CallbackExecutor.CallbackTask task = (CallbackExecutor.CallbackTask) msg.obj;
				// Code 0 expects msg.obj to be a CallbackTask, and a null callback means the
				// result is dropped.
				if (task.callback != null) {
					task.callback.onResult(task.code, task.result);
				}
				break;
			}
			default:
				ErrorLogger.logUnknownCode(msg.what);
				break;
		}
	}
}
