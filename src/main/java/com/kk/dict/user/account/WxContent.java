/*
 * Pairs a text value with a color string.
 */
package com.kk.dict.user.account;

public class WxContent {
	public String value;
	public String color;
}
