/*
 * Stand-in for ShareSDK's one-key share menu, cn.sharesdk.onekeyshare.OnekeyShare. show(context)
 * shows a plain chooser dialog of the platforms (less the hidden ones, plus the app's custom logos).
 * Choosing a platform fills its share params from what the app set (title, title url, text, image
 * url, url, comment), hands them to the app's customize callback, and shares them through the
 * stand-in Platform, which reports to the listener given to setCallback. Choosing a
 * custom logo calls the app's click listener. With setPlatform, show shares to that platform at once.
 */
package cn.sharesdk.onekeyshare;

import java.util.ArrayList;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import cn.sharesdk.douban.Douban;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.renren.Renren;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare implements DialogInterface.OnClickListener {
	private static final String[] PLATFORMS = { WechatMoments.NAME, Wechat.NAME, QQ.NAME,
			SinaWeibo.NAME, Renren.NAME, Douban.NAME, ShortMessage.NAME };
	private static final String[] PLATFORM_LABELS = { "微信朋友圈", "微信好友", "QQ",
			"新浪微博", "人人网", "豆瓣", "短信" };

	private String title;
	private String titleUrl;
	private String text;
	private String imageUrl;
	private String url;
	private String comment;
	private String platform;
	private ShareContentCustomizeCallback customizeCallback;
	private PlatformActionListener callback;
	private final ArrayList<String> hiddenPlatforms = new ArrayList<String>();
	private final ArrayList<String> logoLabels = new ArrayList<String>();
	private final ArrayList<View.OnClickListener> logoListeners = new ArrayList<View.OnClickListener>();

	private Context context;
	private final ArrayList<String> shownPlatforms = new ArrayList<String>();

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/** A local image to share. The stand-in shares by url only. */
	public void setImagePath(String imagePath) {
	}

	/** A local file to share. The stand-in shares by url only. */
	public void setFilePath(String filePath) {
	}

	/** Shares without the edit page. The stand-in has no edit page, so every share is direct. */
	public void setSilent(boolean silent) {
	}

	/** QQ login for sharing. The stand-in logs in nowhere. */
	public void setShareFromQQAuthSupport(boolean support) {
	}

	/** The look of the menu. The stand-in has one plain look. */
	public void setTheme(OnekeyShareTheme theme) {
	}

	/** Shows the menu as a dialog, which the stand-in always does. */
	public void setDialogMode() {
	}

	/** Authorises through web pages rather than the platforms' apps. The stand-in logs in nowhere. */
	public void disableSSOWhenAuthorize() {
	}

	/** Shares to this platform at once, without the menu. */
	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		customizeCallback = callback;
	}

	/** Who hears how a share ended. */
	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	/** Leaves the platform out of the menu. */
	public void addHiddenPlatform(String platform) {
		hiddenPlatforms.add(platform);
	}

	/** Adds an entry of the app's own to the menu; choosing it calls the listener. */
	public void setCustomerLogo(Bitmap enableLogo, Bitmap disableLogo, String label, View.OnClickListener listener) {
		logoLabels.add(label);
		logoListeners.add(listener);
	}

	public void show(Context context) {
		this.context = context;
		if (platform != null) {
			share(platform);
			return;
		}
		shownPlatforms.clear();
		ArrayList<String> labels = new ArrayList<String>();
		for (int i = 0; i < PLATFORMS.length; i++) {
			if (!hiddenPlatforms.contains(PLATFORMS[i])) {
				shownPlatforms.add(PLATFORMS[i]);
				labels.add(PLATFORM_LABELS[i]);
			}
		}
		labels.addAll(logoLabels);
		new AlertDialog.Builder(context)
				.setTitle("分享")
				.setItems(labels.toArray(new String[labels.size()]), this)
				.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which < shownPlatforms.size()) {
			share(shownPlatforms.get(which));
		} else {
			logoListeners.get(which - shownPlatforms.size()).onClick(((AlertDialog) dialog).getListView());
		}
	}

	private void share(String name) {
		Platform target = new Platform(context, name);
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle(title);
		params.setTitleUrl(titleUrl);
		params.setText(text);
		if (imageUrl != null) {
			params.setImageUrl(imageUrl);
		}
		params.setUrl(url);
		params.setComment(comment);
		if (customizeCallback != null) {
			customizeCallback.onShare(target, params);
		}
		target.setPlatformActionListener(callback);
		target.share(params);
	}
}
