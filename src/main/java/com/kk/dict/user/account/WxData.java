/*
 * Wraps a single WxContent under the name content.
 */
package com.kk.dict.user.account;

public class WxData {
	public WxContent content;
}
