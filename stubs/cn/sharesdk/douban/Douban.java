/*
 * Stand-in for ShareSDK's Douban platform, cn.sharesdk.douban.Douban: its NAME.
 */
package cn.sharesdk.douban;

public class Douban {
	public static final String NAME = "Douban";
}
