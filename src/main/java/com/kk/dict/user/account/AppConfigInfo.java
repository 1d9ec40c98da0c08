/*
 * Plain holder of a status code, a message and a nested integer key.
 */
package com.kk.dict.user.account;

public class AppConfigInfo {
	public static class Data {
		public int key;
	}

	public String message;
	public Data data;
	public int status;
}
