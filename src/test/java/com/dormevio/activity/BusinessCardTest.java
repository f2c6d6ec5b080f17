package com.dormevio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.baidu.mapapi.map.MapView;
import com.dormevio.AppTest;
import com.dormevio.R;
import com.dormevio.view.PullDownView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/** Business card: create and edit (J11) with images, region (J32) and map (J33) pickers; view and share (J10), statistics (J12), preview (J39). */
@Config(shadows = BusinessCardTest.PostingWebView.class)
public class BusinessCardTest extends AppTest {

	/** Robolectric's web view leaves postUrl out: this one records it as a load, with its body. */
	@Implements(WebView.class)
	public static class PostingWebView extends ShadowWebView {
		static String body;

		@Implementation
		protected void postUrl(String url, byte[] postData) {
			body = new String(postData == null ? new byte[0] : postData, Charset.forName("UTF-8"));
			loadUrl(url);
		}
	}

	/** The media store as the gallery and the camera use it: content://media/... rows of image files. */
	public static class Media extends ContentProvider {
		static final List<String> files = new ArrayList<String>();

		static Uri add(String path) {
			files.add(path);
			return Uri.parse("content://media/external/images/media/" + files.size());
		}

		static String path(Uri uri) {
			return files.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
		}

		/** MediaStore.scanFile: Android hands an old app's file:// camera output through it. */
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, add(path));
			return out;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { path(uri) });
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private static final int[] PUBLISH_REQUIRED = { R.id.personname_edit, R.id.company_edit, R.id.position_edit, R.id.mobile_phone_edit };
	private static final int[] EDIT_REQUIRED = { R.id.name, R.id.company, R.id.postition, R.id.mobile };

	private String uid;

	/** Logs in and opens the publish screen from the Publish tab. */
	private PublishBusinesscardActivity publishScreen() {
		uid = login(newAccount("secret1"), "secret1");
		TabFragMainActivity tabs = start(TabFragMainActivity.class, new Intent().putExtra("CurrentTab", "PublishTab"));
		click(tabs, R.id.publish_card_layout);
		final PublishBusinesscardActivity card = next(tabs, PublishBusinesscardActivity.class);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return card.cardInfo != null;
			}
		});
		return card;
	}

	private static void fillRequired(Activity screen, int[] ids) {
		type(screen, ids[0], "张三");
		type(screen, ids[1], "示例公司");
		type(screen, ids[2], "经理");
		type(screen, ids[3], "13900000000");
	}

	private static void publish(PublishBusinesscardActivity card) {
		fillRequired(card, PUBLISH_REQUIRED);
		ShadowToast.reset();
		click(card, R.id.publish_button);
		waitForToast("发布成功");
	}

	/** The card screen, opened from the Manage tab, once its page loads. */
	private static ManageBusinesscardActivity cardScreen() {
		TabFragMainActivity tabs = start(TabFragMainActivity.class, new Intent().putExtra("CurrentTab", "ManageTab"));
		click(tabs, R.id.relativeLayout1);
		final ManageBusinesscardActivity manage = next(tabs, ManageBusinesscardActivity.class);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(manage.webView).getLastLoadedUrl() != null;
			}
		});
		return manage;
	}

	private static ManageBusinesscardEditActivity editScreen(ManageBusinesscardActivity manage) {
		click(manage, R.id.edit_button);
		final ManageBusinesscardEditActivity edit = next(manage, ManageBusinesscardEditActivity.class);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return edit.cardData == null || edit.cardData.getName() != null;
			}
		});
		return edit;
	}

	private String saved(String key) {
		for (JsonElement c : server.state().getAsJsonArray("cards")) {
			if (c.getAsJsonObject().get("uid").getAsString().equals(uid)) {
				return c.getAsJsonObject().get(key).getAsString();
			}
		}
		return null;
	}

	private static String text(Activity screen, int... ids) {
		String text = "";
		for (int id : ids) {
			text += ((TextView) screen.findViewById(id)).getText();
		}
		return text;
	}

	@Test
	public void publishCardThenEditShowsWhatWasSaved() {
		PublishBusinesscardActivity card = publishScreen();
		type(card, R.id.qm_edit, "诚信为本");
		type(card, R.id.email_edit, "zs@mail.example");
		type(card, R.id.address_edit, "中山路1号");
		publish(card);
		assertEquals("张三", saved("name"));
		assertEquals("分享", shadowOf(latestDialog()).getTitle());

		ManageBusinesscardActivity manage = cardScreen();
		ManageBusinesscardEditActivity edit = editScreen(manage);
		assertEquals("张三示例公司经理13900000000诚信为本zs@mail.example中山路1号",
				text(edit, R.id.name, R.id.company, R.id.postition, R.id.mobile, R.id.qm, R.id.email, R.id.address));
		type(edit, R.id.postition, "总监");
		ShadowToast.reset();
		click(edit, R.id.save);
		waitForToast("发布成功");
		assertEquals("总监", saved("position"));
		assertEquals("诚信为本", saved("qianming"));
		int reloads = shadowOf(manage.webView).getReloadInvocations();
		click(edit, R.id.back);
		shadowOf(manage).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		assertEquals(reloads + 1, shadowOf(manage.webView).getReloadInvocations());
		assertEquals("总监", text(editScreen(manage), R.id.postition));
	}

	private static void checkRequired(Activity screen, int[] ids, int saveId) {
		String[] messages = { "请输入姓名", "请输入公司名称", "请输入职位", "请输入手机号码" };
		for (int i = 0; i < ids.length; i++) {
			fillRequired(screen, ids);
			type(screen, ids[i], "");
			click(screen, saveId);
			assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void requiredFieldsRefuseEmptyValues() {
		checkRequired(publishScreen(), PUBLISH_REQUIRED, R.id.publish_button);
		checkRequired(editScreen(cardScreen()), EDIT_REQUIRED, R.id.save);
	}

	/** A real small PNG at the path. */
	private static String writeImage(String path) throws Exception {
		new File(path).getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(5, 5, BufferedImage.TYPE_INT_RGB), "png", new File(path));
		return path;
	}

	/** Chooses gallery (0) or camera (1) in the screen's dialog; returns the intent it started. */
	private static Intent pick(Activity screen, int layoutId, int source) {
		click(screen, layoutId);
		latestDialog().getListView().performItemClick(null, source, source);
		return nextIntent(screen);
	}

	/** Plays the crop app the screen started: writes the cropped image where it asked, and returns. */
	private static void crop(Activity screen) throws Exception {
		Intent crop = nextIntent(screen);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		writeImage(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
		waitForToast("上传成功");
		ShadowToast.reset();
	}

	@Test
	public void cardImageFromGalleryAndQrFromCameraAreUploaded() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(Media.class, "media");
		PublishBusinesscardActivity card = publishScreen();
		Intent picked = new Intent().setData(Media.add(writeImage(Environment.getExternalStorageDirectory() + "/DCIM/a.png")));
		shadowOf(card).receiveResult(pick(card, R.id.logo_layout, 0), Activity.RESULT_OK, picked);
		crop(card);
		Intent camera = pick(card, R.id.card_image_layout, 1);
		writeImage(Media.path((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
		shadowOf(card).receiveResult(camera, Activity.RESULT_OK, null);
		crop(card);
		publish(card);
		JsonArray files = server.state().getAsJsonArray("files");
		assertEquals(files.get(files.size() - 2).getAsString(), saved("logo"));
		assertEquals(files.get(files.size() - 1).getAsString(), saved("webchat"));

		final ManageBusinesscardEditActivity edit = editScreen(cardScreen());
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return loaded(edit.cardImageView) && loaded(edit.webchatImageView);
			}
		});
	}

	/** Shows the 5 x 5 picture that the image loader fetched from the stand-in. */
	private static boolean loaded(ImageView view) {
		return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 5;
	}

	@Test
	public void regionPickerGoesProvinceThenCityThenDistrict() {
		PublishBusinesscardActivity card = publishScreen();
		click(card, R.id.city_text);
		assertEquals("请先选择省", ShadowToast.getTextOfLatestToast());
		click(card, R.id.district_text);
		assertEquals("请先选择省", ShadowToast.getTextOfLatestToast());
		assertNull(nextIntent(card));
		String province = chooseRegion(card, R.id.province_text, 0);
		click(card, R.id.district_text);
		assertEquals("请先选择市", ShadowToast.getTextOfLatestToast());
		String chosen = province + chooseRegion(card, R.id.city_text, 0) + chooseRegion(card, R.id.district_text, 0);
		assertEquals(chosen, text(card, R.id.province_text, R.id.city_text, R.id.district_text));
		publish(card);
		assertEquals(chosen, text(editScreen(cardScreen()), R.id.choice_shengshiqu_sheng, R.id.choice_shengshiqu_shi, R.id.choice_shengshiqu_qu));
		chooseRegion(card, R.id.province_text, 1);
		assertEquals("市区", text(card, R.id.city_text, R.id.district_text));
	}

	/** Opens the picker from the label, taps the row, hands the answer back; returns the row's name. */
	private static String chooseRegion(PublishBusinesscardActivity card, int labelId, int row) {
		click(card, labelId);
		final PublishLeafletEditChoiceShengShiQuActivity picker = next(card, PublishLeafletEditChoiceShengShiQuActivity.class);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return picker.adapter.getCount() > 0;
			}
		});
		ListView list = ((PullDownView) picker.findViewById(R.id.contact_add_auto_listview)).getListView();
		list.performItemClick(null, row + list.getHeaderViewsCount(), 0);
		shadowOf(card).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		return shadowOf(picker).getResultIntent().getStringExtra("data");
	}

	@Test
	public void mapPickerReturnsLongPressedPointAsLngLat() {
		PublishBusinesscardActivity card = publishScreen();
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(31.2);
		here.setLongitude(121.5);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) card.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		click(card, R.id.map_layout);
		PublishBusinesscardMapBaiduActivity map = next(card, PublishBusinesscardMapBaiduActivity.class);
		Callable<Boolean> geocoded = new Callable<Boolean>() {
			public Boolean call() {
				return prefs().getString("address", "").length() > 0;
			}
		};
		waitUntil(geocoded);
		assertEquals("经度 121.500000，纬度 31.200000", prefs().getString("address", ""));
		MapView view = map.mapView;
		view.performLongClick(view.getWidth() / 2 + 100, view.getHeight() / 2);
		waitUntil(geocoded);
		String lng = prefs().getString("longitude", "");
		String lat = prefs().getString("latitude", "");
		assertEquals(121.5 + 100 * 360 / (256 * Math.pow(2, 14)), Double.parseDouble(lng), 1e-4);
		assertEquals(31.2, Double.parseDouble(lat), 1e-3);
		assertTrue(visibleText(view).contains(prefs().getString("address", "")));
		click(map, R.id.comment_back);
		shadowOf(card).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
		publish(card);
		assertEquals(lng + "," + lat, saved("map"));
	}

	@Test
	public void cardPageLoadsAndShareSendsTheCardLink() {
		publish(publishScreen());
		ManageBusinesscardActivity manage = cardScreen();
		String page = server.url() + "/page/card/" + uid;
		assertEquals(page + "?manage=1", shadowOf(manage.webView).getLastLoadedUrl());
		click(manage, R.id.share_button);
		latestDialog().getListView().performItemClick(null, 1, 1);
		HashMap<String, Object> shared = Platform.getLastShared();
		assertEquals("Wechat", shared.get("platform"));
		assertEquals("名片", shared.get("title"));
		assertEquals(manage.shareImageUrl, shared.get("imageUrl"));
		assertEquals(page + "?from=wx", shared.get("url"));
		waitForToast("分享成功");
	}

	@Test
	public void cardStatisticsShowTheVisitsCounted() {
		publish(publishScreen());
		for (String from : new String[] { "wx", "wx", "qq", "" }) {
			server.call("visitor/view", "type", "card", "uid", uid, "from", from);
		}
		ManageBusinesscardActivity manage = cardScreen();
		click(manage, R.id.leaflet_button);
		final ManageLeafletFenxiActivity stats = next(manage, ManageLeafletFenxiActivity.class);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return stats.chartView != null;
			}
		});
		assertEquals("个人名片累计浏览4次，互动0次", text(stats, R.id.title_text, R.id.count_text));
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		stats.chartView.draw(canvas);
		ShadowCanvas drawn = shadowOf(canvas);
		String texts = "";
		for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
			texts += drawn.getDrawnTextEvent(i).text + " ";
		}
		assertTrue(texts, texts.contains(" 直接访问 1 微信 2 QQ 1 新浪微博 0 "));
	}

	@Test
	public void previewPostsTheFormToThePreviewPage() {
		PublishBusinesscardActivity card = publishScreen();
		fillRequired(card, PUBLISH_REQUIRED);
		type(card, R.id.email_edit, "zs@mail.example");
		click(card, R.id.preview_button);
		PreviewActivity preview = next(card, PreviewActivity.class);
		assertEquals("1", preview.getIntent().getStringExtra("tag"));
		assertEquals(server.url() + "/index.php/business_card/see_manage", shadowOf((WebView) preview.findViewById(R.id.webView)).getLastLoadedUrl());
		String body = PostingWebView.body;
		assertTrue(body, body.contains("&company=示例公司&") && body.contains("&name=张三&position=经理&mobile_phone=13900000000&"));
		assertTrue(body, body.contains("&email=zs@mail.example&"));
	}
}
