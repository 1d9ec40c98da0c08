package com.kk.dict.cidian.provider;

import java.util.function.Supplier;

/**
 * Runs work off the caller's thread and hands its result back on the caller's thread, through a
 * CallbackMessageHandler made there.
 */
public class CallbackExecutor {

	public interface Callback {
		void onResult(int code, Object result);
	}

	static class CallbackTask {
		Callback callback;
		int code;
		Object result;
	}

	private final CallbackMessageHandler handler = new CallbackMessageHandler(this);

	public void execute(final int code, final Supplier<Object> work, final Callback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				CallbackTask task = new CallbackTask();
				task.callback = callback;
				task.code = code;
				task.result = work.get();
				handler.obtainMessage(0, task).sendToTarget();
			}
		}).start();
	}
}
