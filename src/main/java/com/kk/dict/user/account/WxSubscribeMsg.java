/*
 * Groups the touser, template_id, title, scene and url strings with one WxData payload.
 */
package com.kk.dict.user.account;

public class WxSubscribeMsg {
	public String touser;
	public String template_id;
	public String title;
	public String scene;
	public String url;
	public WxData data;
}
