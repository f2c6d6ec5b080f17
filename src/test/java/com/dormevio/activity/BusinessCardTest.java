/*
 * Covers the business card from both ends: the publish screen reached from the Publish tab, and
 * the card page with its editor reached from the Manage tab. publishScreen, cardScreen and
 * editScreen each wait until their screen has loaded its data before returning, so tests may type
 * and read straight away. Results are checked in three places: on screen through textOf, in the
 * server's stored card through saved, and in recorded WebView, share and canvas calls. The two
 * required-id arrays list the same four fields in the same order as fillRequired's values and
 * checkRequired's messages, so all four must change together.
 */
package com.dormevio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;

import com.baidu.mapapi.map.MapView;
import com.dormevio.AppTest;
import com.dormevio.R;
import com.google.gson.JsonArray;

/** Business card: create and edit with images, region and map pickers; view and share, statistics, preview. */
@Config(shadows = AppTest.PostingWebView.class)
public class BusinessCardTest extends AppTest {

	/**
	 * Order is name, company, position, mobile. fillRequired and checkRequired both index these
	 * arrays by position.
	 */
	private static final int[] PUBLISH_REQUIRED = { R.id.personname_edit, R.id.company_edit, R.id.position_edit, R.id.mobile_phone_edit };
	/**
	 * Same four fields as PUBLISH_REQUIRED, in the same order, using the editor's ids.
	 */
	private static final int[] EDIT_REQUIRED = { R.id.name, R.id.company, R.id.postition, R.id.mobile };

	/** Logs in and opens the publish screen from the Publish tab. */
	private PublishBusinesscardActivity publishScreen() {
		TabFragMainActivity tabs = loggedIn("PublishTab");
		click(tabs, R.id.publish_card_layout);
		final PublishBusinesscardActivity card = next(tabs, PublishBusinesscardActivity.class);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// cardInfo is filled asynchronously from the server. Typing before it arrives
				// could be overwritten when it loads.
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
		// Clearing earlier toasts makes sure the wait below matches the toast from this publish,
		// not one left over.
		ShadowToast.reset();
		click(card, R.id.publish_button);
		waitForToast("发布成功");
	}

	/** The card screen, opened from the Manage tab, once its page loads. */
	private static ManageBusinesscardActivity cardScreen() {
		TabFragMainActivity tabs = mainTabs("ManageTab");
		click(tabs, R.id.relativeLayout1);
		final ManageBusinesscardActivity manage = next(tabs, ManageBusinesscardActivity.class);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The card page loads in a WebView. Returning before a URL has loaded would make
				// reload counts and URL checks race.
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
				// Returns when cardData has loaded its name, or when there is no cardData at all.
				// Either way the form will not be refilled later.
				return edit.cardData == null || edit.cardData.getName() != null;
			}
		});
		return edit;
	}

	private String saved(String key) {
		// Reads one field from the card the server stored for the logged-in uid.
		return record("cards", "uid", uid).get(key).getAsString();
	}

	@Test
	public void publishCardThenEditShowsWhatWasSaved() {
		PublishBusinesscardActivity card = publishScreen();
		type(card, R.id.qm_edit, "诚信为本");
		type(card, R.id.email_edit, "zs@mail.example");
		type(card, R.id.address_edit, "中山路1号");
		publish(card);
		assertEquals("张三", saved("name"));
		// A successful publish leaves a share dialog open.
		assertEquals("分享", shadowOf(latestDialog()).getTitle());

		ManageBusinesscardActivity manage = cardScreen();
		ManageBusinesscardEditActivity edit = editScreen(manage);
		// textOf joins the texts of the views in order. The optional fields typed before
		// publishing must come back in the editor too.
		assertEquals("张三示例公司经理13900000000诚信为本zs@mail.example中山路1号",
				textOf(edit, R.id.name, R.id.company, R.id.postition, R.id.mobile, R.id.qm, R.id.email, R.id.address));
		type(edit, R.id.postition, "总监");
		ShadowToast.reset();
		click(edit, R.id.save);
		waitForToast("发布成功");
		assertEquals("总监", saved("position"));
		// The signature was not retyped in the editor, yet it is still saved. Saving sends every
		// field, not only the changed one.
		assertEquals("诚信为本", saved("qianming"));
		int reloads = shadowOf(manage.webView).getReloadInvocations();
		click(edit, R.id.back);
		returnResult(manage, edit);
		// Returning from the editor must reload the card page exactly once.
		assertEquals(reloads + 1, shadowOf(manage.webView).getReloadInvocations());
		assertEquals("总监", textOf(editScreen(manage), R.id.postition));
	}

	private static void checkRequired(Activity screen, int[] ids, int saveId) {
		String[] messages = { "请输入姓名", "请输入公司名称", "请输入职位", "请输入手机号码" };
		// For each required field in turn, every field is filled first and then only that one is
		// blanked. The toast must name the first empty field, so messages[i] pairs with ids[i].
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

	@Test
	public void cardImageFromGalleryAndQrFromCameraAreUploaded() throws Exception {
		PublishBusinesscardActivity card = publishScreen();
		choosePicture(card, R.id.logo_layout, 0);
		waitForToast("上传成功");
		choosePicture(card, R.id.card_image_layout, 1);
		waitForToast("上传成功");
		publish(card);
		// The logo was uploaded first and the QR image second, so they are the second-last and
		// last entries in the server's file list.
		JsonArray files = server.state().getAsJsonArray("files");
		assertEquals(files.get(files.size() - 2).getAsString(), saved("logo"));
		assertEquals(files.get(files.size() - 1).getAsString(), saved("webchat"));

		final ManageBusinesscardEditActivity edit = editScreen(cardScreen());
		waitUntil(new Callable<Boolean>() {
			// Both pictures are loaded from the server's URLs by the image loader, which finishes
			// after the screen has opened.
			public Boolean call() {
				return loaded(edit.cardImageView) && loaded(edit.webchatImageView);
			}
		});
	}

	/** Shows the 5 x 5 picture (AppTest.PNG) that the image loader fetched from the stand-in. */
	private static boolean loaded(ImageView view) {
		return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 5;
	}

	@Test
	public void regionPickerGoesProvinceThenCityThenDistrict() {
		PublishBusinesscardActivity card = publishScreen();
		click(card, R.id.city_text);
		// Neither city nor district may be chosen before a province, and no picker is started.
		assertEquals("请先选择省", ShadowToast.getTextOfLatestToast());
		click(card, R.id.district_text);
		assertEquals("请先选择省", ShadowToast.getTextOfLatestToast());
		assertNull(nextIntent(card));
		String province = chooseRegion(card, R.id.province_text, 0);
		click(card, R.id.district_text);
		// With a province chosen, the district is still refused until a city is chosen.
		assertEquals("请先选择市", ShadowToast.getTextOfLatestToast());
		String chosen = province + chooseRegion(card, R.id.city_text, 0) + chooseRegion(card, R.id.district_text, 0);
		assertEquals(chosen, textOf(card, R.id.province_text, R.id.city_text, R.id.district_text));
		publish(card);
		assertEquals(chosen, textOf(editScreen(cardScreen()), R.id.choice_shengshiqu_sheng, R.id.choice_shengshiqu_shi, R.id.choice_shengshiqu_qu));
		// Choosing a different province clears the city and district, so both labels go back to
		// their placeholder text.
		chooseRegion(card, R.id.province_text, 1);
		assertEquals("市区", textOf(card, R.id.city_text, R.id.district_text));
	}

	/** Opens the picker from the label, taps the row, hands the answer back; returns the row's name. */
	private static String chooseRegion(PublishBusinesscardActivity card, int labelId, int row) {
		click(card, labelId);
		// The list position passed is one more than the row argument, so row 0 is list position 1.
		Activity picker = pickRow(card, PublishLeafletEditChoiceShengShiQuActivity.class, R.id.contact_add_auto_listview, row + 1);
		return shadowOf(picker).getResultIntent().getStringExtra("data");
	}

	@Test
	public void mapPickerReturnsLongPressedPointAsLngLat() {
		PublishBusinesscardActivity card = publishScreen();
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(31.2);
		here.setLongitude(121.5);
		here.setTime(System.currentTimeMillis());
		// The last known GPS fix is set before the map opens, so the map centres on 31.2, 121.5
		// and geocodes it at once.
		shadowOf((LocationManager) card.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		click(card, R.id.map_layout);
		PublishBusinesscardMapBaiduActivity map = next(card, PublishBusinesscardMapBaiduActivity.class);
		Callable<Boolean> geocoded = new Callable<Boolean>() {
			public Boolean call() {
				return prefs().getString("address", "").length() > 0;
			}
		};
		waitUntil(geocoded);
		// Coordinates are written with six decimals, longitude first.
		assertEquals("经度 121.500000，纬度 31.200000", prefs().getString("address", ""));
		MapView view = map.mapView;
		// The long press is 100 px right of the centre, at the same height, so only the longitude
		// should move.
		view.performLongClick(view.getWidth() / 2 + 100, view.getHeight() / 2);
		waitUntil(geocoded);
		String lng = prefs().getString("longitude", "");
		String lat = prefs().getString("latitude", "");
		// At zoom 14 the world is 256 × 2^14 = 4194304 px wide for 360 degrees. So 100 px is 36000
		// / 4194304 ≈ 0.00858 degrees, and the expected value is about 121.50858.
		assertEquals(121.5 + 100 * 360 / (256 * Math.pow(2, 14)), Double.parseDouble(lng), 1e-4);
		assertEquals(31.2, Double.parseDouble(lat), 1e-3);
		assertTrue(visibleText(view).contains(prefs().getString("address", "")));
		click(map, R.id.comment_back);
		returnResult(card, map);
		publish(card);
		// The map point is saved as "longitude,latitude", in the string forms the preferences
		// hold.
		assertEquals(lng + "," + lat, saved("map"));
	}

	@Test
	public void cardPageLoadsAndShareSendsTheCardLink() {
		publish(publishScreen());
		ManageBusinesscardActivity manage = cardScreen();
		String page = server.url() + "/page/card/" + uid;
		// The page opened from Manage adds "?manage=1" to the card URL.
		assertEquals(page + "?manage=1", shadowOf(manage.webView).getLastLoadedUrl());
		click(manage, R.id.share_button);
		// Row 1 of the share dialog is the WeChat entry, which the assertions below check.
		latestDialog().getListView().performItemClick(null, 1, 1);
		HashMap<String, Object> shared = Platform.getLastShared();
		assertEquals("Wechat", shared.get("platform"));
		assertEquals("名片", shared.get("title"));
		assertEquals(manage.shareImageUrl, shared.get("imageUrl"));
		// The shared link is the same card page with "?from=wx" in place of the manage flag.
		assertEquals(page + "?from=wx", shared.get("url"));
		waitForToast("分享成功");
	}

	@Test
	public void cardStatisticsShowTheVisitsCounted() {
		publish(publishScreen());
		// Four visits are recorded: two from "wx", one from "qq" and one with no source. That
		// gives 4 in total, split 1 direct, 2 WeChat, 1 QQ and 0 Weibo.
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
		assertEquals("个人名片累计浏览4次，互动0次", textOf(stats, R.id.title_text, R.id.count_text));
		// The chart is drawn on a 480 × 800 bitmap only so the shadow canvas records its text
		// calls.
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		stats.chartView.draw(canvas);
		ShadowCanvas drawn = shadowOf(canvas);
		String texts = "";
		for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
			texts += drawn.getDrawnTextEvent(i).text + " ";
		}
		// Each drawn text is followed by a space, so the labels and counts appear as one
		// space-separated run, in this order.
		assertTrue(texts, texts.contains(" 直接访问 1 微信 2 QQ 1 新浪微博 0 "));
	}

	@Test
	public void previewPostsTheFormToThePreviewPage() throws Exception {
		PublishBusinesscardActivity card = publishScreen();
		fillRequired(card, PUBLISH_REQUIRED);
		type(card, R.id.email_edit, "zs@mail.example");
		click(card, R.id.preview_button);
		PreviewActivity preview = next(card, PreviewActivity.class);
		// The preview gets tag "1" and posts the form, rather than loading a GET URL.
		assertEquals("1", preview.getIntent().getStringExtra("tag"));
		assertEquals(server.url() + "/index.php/business_card/see_manage", shadowOf((WebView) preview.findViewById(R.id.webView)).getLastLoadedUrl());
		// The posted body is URL-encoded, so it is decoded before being searched for field pairs.
		// The required fields must appear together and in order.
		String body = URLDecoder.decode(PostingWebView.of(preview.findViewById(R.id.webView)).body, "UTF-8");
		assertTrue(body, body.contains("&company=示例公司&") && body.contains("&name=张三&position=经理&mobile_phone=13900000000&"));
		assertTrue(body, body.contains("&email=zs@mail.example&"));
	}
}
