/*
 * Stand-in for ShareSDK's short message (SMS) platform, cn.sharesdk.system.text.ShortMessage: its NAME.
 */
package cn.sharesdk.system.text;

public class ShortMessage {
	public static final String NAME = "ShortMessage";
}
