/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.Platform: one share target (WechatMoments, Wechat,
 * QQ, SinaWeibo, Renren, Douban, ShortMessage ... by its NAME). There is no social network: share()
 * keeps what was shared (readable by tests through getLastShared()) and reports it complete to the
 * listener handed to setPlatformActionListener, if any.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

import android.content.Context;

public class Platform {
	/** The action code of a share, as the listener gets it. */
	private static final int ACTION_SHARE = 9;

	private static HashMap<String, Object> lastShared;

	private final Context context;
	private final String name;
	private PlatformActionListener listener;

	public Platform(Context context, String name) {
		this.context = context;
		this.name = name;
	}

	public Context getContext() {
		return context;
	}

	public String getName() {
		return name;
	}

	/** Logs the account out. The stand-in keeps no account, so there is nothing to remove. */
	public void removeAccount() {
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		HashMap<String, Object> shared = new HashMap<String, Object>(params.params);
		shared.put("platform", name);
		lastShared = shared;
		if (listener != null) {
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		}
	}

	/**
	 * Test accessor: the last share made, keys platform, title, text, titleUrl, url, imageUrl and
	 * comment (those that were set); null before any share.
	 */
	public static HashMap<String, Object> getLastShared() {
		return lastShared;
	}

	/** What a share sends. */
	public static class ShareParams {
		final HashMap<String, Object> params = new HashMap<String, Object>();

		public void setTitle(String title) {
			params.put("title", title);
		}

		public void setText(String text) {
			params.put("text", text);
		}

		public void setTitleUrl(String titleUrl) {
			params.put("titleUrl", titleUrl);
		}

		public void setUrl(String url) {
			params.put("url", url);
		}

		public void setImageUrl(String imageUrl) {
			params.put("imageUrl", imageUrl);
		}

		public void setComment(String comment) {
			params.put("comment", comment);
		}
	}
}
