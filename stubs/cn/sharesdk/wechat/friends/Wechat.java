/*
 * Stand-in for ShareSDK's WeChat friends platform, cn.sharesdk.wechat.friends.Wechat: its NAME.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
	public static final String NAME = "Wechat";
}
