/*
 * Stand-in for ShareSDK's Renren platform, cn.sharesdk.renren.Renren: its NAME and share params.
 */
package cn.sharesdk.renren;

import cn.sharesdk.framework.Platform;

public class Renren {
	public static final String NAME = "Renren";

	public static class ShareParams extends Platform.ShareParams {
	}
}
