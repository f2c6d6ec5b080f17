package com.dormevio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.dormevio.AppTest;
import com.dormevio.R;
import com.dormevio.net.ServerApiClient;
import com.dormevio.view.PullDownView;

/** Yellow page jobs: create and edit, my yellow page, pictures, public contacts, statistics, preview. */
@Config(shadows = YellowPageTest.PostedWebView.class)
public class YellowPageTest extends AppTest {
	/** A real 1x1 PNG: what the gallery, the camera and the crop hand back. */
	private static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg==");
	private String uid;

	/** Robolectric's web view keeps loadUrl only; this one also keeps what postUrl was given. */
	@Implements(WebView.class)
	public static class PostedWebView extends ShadowWebView {
		String url;
		String body;

		@Implementation
		protected void postUrl(String url, byte[] body) {
			this.url = url;
			this.body = body == null ? null : new String(body);
		}
	}

	/** The device's media provider, which Android asks to scan the file a camera intent names (targetSdk 19). */
	public static class MediaScanner extends ContentProvider {
		public Bundle call(String method, String path, Bundle extras) {
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return scanned;
		}

		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Before
	public void freshDevice() {
		// the category chooser keeps its last choice in static fields, which a new app process starts without
		RecommendCategoryActivity.tagId = null;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
	}

	private TabFragMainActivity loggedIn() {
		uid = login(newAccount("secret1"), "secret1");
		return start(TabFragMainActivity.class, new Intent());
	}

	/** Saves a yellow page as the screens' CompanyInfoLoadTask does. */
	private void savePage(String person) {
		new ServerApiClient().manageYellowPage(uid, "示例公司", "", "", "2", "做软件", "[]", "北京路1号", "", "", "", "", "0",
				person, "软件");
	}

	private JsonObject savedPage() {
		for (JsonElement e : server.state().getAsJsonArray("yellow_pages")) {
			if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private JsonObject savedContact(int i) {
		JsonArray all = JsonParser.parseString(savedPage().get("person").getAsString()).getAsJsonArray();
		return i < all.size() ? all.get(i).getAsJsonObject() : null;
	}

	private static PostedWebView web(Activity screen) {
		return (PostedWebView) Shadow.extract(screen.findViewById(R.id.webView));
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Waits until every AsyncTask started so far has delivered its result (they run one at a time). */
	private static void waitForTasks() {
		final boolean[] done = new boolean[1];
		new AsyncTask<Void, Void, Void>() {
			protected Void doInBackground(Void... params) {
				return null;
			}

			protected void onPostExecute(Void result) {
				done[0] = true;
			}
		}.execute();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return done[0];
			}
		});
	}

	/** Hands the result of `called` back to `caller` for the request it made, as Android does. */
	private static void returnTo(Activity caller, Intent request, Activity called) {
		shadowOf(caller).receiveResult(request, shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
	}

	/** Taps a row of the list screen (category or region) that `from` started. */
	private static void choose(Activity from, Class<? extends Activity> type, int listId, final int row) {
		Intent request = shadowOf(from).peekNextStartedActivity();
		Activity picker = next(from, type);
		final ListView list = ((PullDownView) picker.findViewById(listId)).getListView();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getCount() > row + 1;
			}
		});
		list.performItemClick(null, row, 0);
		returnTo(from, request, picker);
	}

	/** Answers the picture dialog: 0 gallery (a file picked), 1 camera (a photo where the app asked); then the crop. */
	private void picture(Activity screen, int item) throws IOException {
		shadowOf(latestDialog()).clickOnItem(item);
		Intent request = nextIntent(screen);
		File photo = item == 0 ? new File(screen.getCacheDir(), "gallery.png")
				: new File(((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Files.write(photo.toPath(), PNG);
		shadowOf(screen).receiveResult(request, Activity.RESULT_OK, item == 0 ? new Intent().setData(Uri.fromFile(photo)) : null);
		Intent crop = nextIntent(screen);
		Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), PNG);
		shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
		waitForTasks();
	}

	/** Adds a contact through the public card screen's add button and the contact form. */
	private static void addContact(PublishYellowPagePubliccardActivity cards, String name, String phone) {
		click(cards, R.id.save_button);
		Intent request = shadowOf(cards).peekNextStartedActivity();
		PublishYellowPagePersonalInfoActivity form = next(cards, PublishYellowPagePersonalInfoActivity.class);
		type(form, R.id.name_edit, name);
		type(form, R.id.phone_edit, phone);
		click(form, R.id.save_button);
		returnTo(cards, request, form);
	}

	private PublishYellowPageActivity publishScreen(TabFragMainActivity tabs) {
		tabs.findViewById(R.id.publish_yellowpage_layout).performClick();
		PublishYellowPageActivity pub = next(tabs, PublishYellowPageActivity.class);
		waitForTasks();
		return pub;
	}

	private static ManageYellowPageActivity myPage(TabFragMainActivity tabs) {
		tabs.findViewById(R.id.relativeLayout3).performClick();
		ManageYellowPageActivity mine = next(tabs, ManageYellowPageActivity.class);
		waitForTasks();
		return mine;
	}

	private static ManageYellowPageEditActivity editScreen(TabFragMainActivity tabs) {
		ManageYellowPageActivity mine = myPage(tabs);
		click(mine, R.id.edit_button);
		ManageYellowPageEditActivity edit = next(mine, ManageYellowPageEditActivity.class);
		waitForTasks();
		return edit;
	}

	@Test
	public void createAndEditYellowPage() throws IOException {
		TabFragMainActivity tabs = loggedIn();
		PublishYellowPageActivity pub = publishScreen(tabs);
		type(pub, R.id.cm_editText, "示例科技");
		type(pub, R.id.tag_editText, "软件 外包");
		type(pub, R.id.companyintro_editText, "我们做软件");
		click(pub, R.id.type_layout);
		choose(pub, RecommendCategoryActivity.class, R.id.category_pulldown_list, 2);
		click(pub, R.id.logo_layout);
		picture(pub, 0);
		click(pub, R.id.paste_layout);
		picture(pub, 1);
		click(pub, R.id.images_layout);
		picture(pub, 0);
		for (int level : new int[] { R.id.provincetextView, R.id.citytextView, R.id.townTextView }) {
			click(pub, level);
			choose(pub, PublishLeafletEditChoiceShengShiQuActivity.class, R.id.contact_add_auto_listview, 1);
		}
		type(pub, R.id.addr_editText, "软件园1号");
		click(pub, R.id.map_layout);
		Intent request = shadowOf(pub).peekNextStartedActivity();
		PublishBusinesscardMapBaiduActivity map = next(pub, PublishBusinesscardMapBaiduActivity.class);
		map.findViewById(R.id.bmapView).performLongClick();
		shadowOf(pub).receiveResult(request, 104, new Intent());
		click(pub, R.id.card_layout);
		PublishYellowPagePubliccardActivity cards = next(pub, PublishYellowPagePubliccardActivity.class);
		addContact(cards, "张三", "13900000001");
		click(cards, R.id.back_button);
		click(pub, R.id.commit_text);
		waitForTasks();

		JsonObject page = savedPage();
		assertEquals("示例科技", page.get("company").getAsString());
		assertEquals("2", page.get("business_id").getAsString());
		assertTrue(page.get("logo").getAsString().startsWith(server.url() + "/upload/"));
		assertTrue(page.get("license").getAsString().startsWith(server.url() + "/upload/"));
		assertEquals(1, JsonParser.parseString(page.get("image").getAsString()).getAsJsonArray().size());
		assertTrue(page.get("map").getAsString().contains(","));
		assertFalse(page.get("district_id").getAsString().isEmpty());
		assertEquals("张三", savedContact(0).get("name").getAsString());

		ManageYellowPageEditActivity edit = editScreen(tabs);
		assertEquals("示例科技", text(edit, R.id.input_area2));
		assertEquals("软件 外包", text(edit, R.id.company_tags_input));
		assertEquals("IT互联网", text(edit, R.id.company_category_text));
		assertEquals("我们做软件", text(edit, R.id.company_introduction_input));
		assertEquals("软件园1号", text(edit, R.id.outline_address_text));
		assertEquals(View.VISIBLE, edit.findViewById(R.id.logo).getVisibility());
		assertEquals(View.VISIBLE, edit.findViewById(R.id.publish_image1).getVisibility());
		type(edit, R.id.company_introduction_input, "我们做软件和硬件");
		click(edit, R.id.submit_button);
		waitForTasks();
		assertEquals("我们做软件和硬件", savedPage().get("companyintro").getAsString());
		assertEquals(page.get("logo"), savedPage().get("logo"));
	}

	@Test
	public void emptyCompanyCategoryOrIntroRefused() {
		TabFragMainActivity tabs = loggedIn();
		PublishYellowPageActivity pub = publishScreen(tabs);
		click(pub, R.id.commit_text);
		assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
		type(pub, R.id.cm_editText, "示例科技");
		click(pub, R.id.commit_text);
		assertEquals("请选择行业分类", ShadowToast.getTextOfLatestToast());
		click(pub, R.id.type_layout);
		choose(pub, RecommendCategoryActivity.class, R.id.category_pulldown_list, 1);
		click(pub, R.id.preview_text);
		assertEquals("请输入单位介绍", ShadowToast.getTextOfLatestToast());
		waitForTasks();
		assertNull(savedPage());
		assertNull(nextIntent(pub));

		savePage("[]");
		ManageYellowPageEditActivity edit = editScreen(tabs);
		type(edit, R.id.company_introduction_input, "");
		click(edit, R.id.submit_button);
		assertEquals("请输入单位介绍", ShadowToast.getTextOfLatestToast());
		type(edit, R.id.input_area2, "");
		click(edit, R.id.submit_button);
		assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
		waitForTasks();
		assertEquals("做软件", savedPage().get("companyintro").getAsString());
	}

	@Test
	public void myYellowPage() {
		TabFragMainActivity tabs = loggedIn();
		savePage("[]");
		ManageYellowPageActivity mine = myPage(tabs);
		JsonObject given = JsonParser.parseString(server.call("yellow_page/manage_url", "token", prefs().getString("TOKEN",
				""), "uid", uid)).getAsJsonObject().getAsJsonObject("data");
		assertEquals(given.get("web_url").getAsString(), web(mine).url);
		click(mine, R.id.share_button);
		shadowOf(latestDialog()).clickOnItem(0);
		assertEquals(given.get("weixin_web").getAsString(), Platform.getLastShared().get("url"));
		waitForToast("分享成功");

		ManageYellowPageActivity none = myPage(loggedIn());
		assertEquals("您尚未发布黄页", ShadowToast.getTextOfLatestToast());
		assertNull(web(none).url);
	}

	@Test
	public void pictures() throws IOException {
		PublishYellowPageActivity pub = publishScreen(loggedIn());
		click(pub, R.id.images_layout);
		picture(pub, 0);
		click(pub, R.id.images_layout);
		Intent request = shadowOf(pub).peekNextStartedActivity();
		PublishYellowPageImageActivity album = next(pub, PublishYellowPageImageActivity.class);
		assertEquals("1/1", text(album, R.id.top_bar_title_view));
		for (int i = 0; i < 4; i++) {
			click(album, R.id.top_bar_button);
			picture(album, i % 2);
		}
		ViewPager pager = (ViewPager) album.findViewById(R.id.view_pager);
		assertEquals(5, pager.getAdapter().getCount());
		pager.setCurrentItem(4);
		assertEquals("5/5", text(album, R.id.top_bar_title_view));
		Object dialog = latestDialog();
		click(album, R.id.top_bar_button);
		assertEquals("最多只能上传5张图片", ShadowToast.getTextOfLatestToast());
		assertEquals(dialog, latestDialog());
		String last = PublishYellowPageActivity.imageUrls.get(4);
		assertTrue(server.state().getAsJsonArray("files").contains(new JsonPrimitive(last)));
		click(album, R.id.delete_button);
		assertEquals("4/4", text(album, R.id.top_bar_title_view));
		assertFalse(PublishYellowPageActivity.imageUrls.contains(last));
		click(album, R.id.top_bar_back_button);
		returnTo(pub, request, album);
		assertEquals(View.VISIBLE, pub.findViewById(R.id.image_imageView4).getVisibility());
		assertEquals(View.GONE, pub.findViewById(R.id.image_imageView5).getVisibility());
	}

	@Test
	public void publicContacts() {
		TabFragMainActivity tabs = loggedIn();
		savePage("[{\"name\":\"张三\",\"tel\":\"13900000001\",\"landline\":\"\",\"fax\":\"\",\"mail\":\"\",\"weixin\":\"\","
				+ "\"if_business_card\":\"0\",\"qq\":\"\"}]");
		ManageYellowPageEditActivity edit = editScreen(tabs);
		click(edit, R.id.public_card_area);
		PublishYellowPagePubliccardActivity cards = next(edit, PublishYellowPagePubliccardActivity.class);
		LinearLayout rows = (LinearLayout) cards.findViewById(R.id.pappc_list_layout);
		assertTrue(visibleText(rows.getChildAt(0)).startsWith("张三\n13900000001\n"));
		addContact(cards, "李四", "13900000002");
		addContact(cards, "王五", "13900000003");
		rows.getChildAt(2).performClick();
		Intent request = shadowOf(cards).peekNextStartedActivity();
		PublishYellowPagePersonalInfoActivity form = next(cards, PublishYellowPagePersonalInfoActivity.class);
		assertEquals("李四", text(form, R.id.name_edit));
		type(form, R.id.phone_edit, "");
		click(form, R.id.save_button);
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		type(form, R.id.phone_edit, "13900000022");
		click(form, R.id.save_button);
		returnTo(cards, request, form);
		rows.getChildAt(4).findViewById(R.id.item_remove_button).performClick();
		click(cards, R.id.back_button);
		click(edit, R.id.submit_button);
		waitForTasks();
		assertNull(savedContact(2));
		assertEquals("张三", savedContact(0).get("name").getAsString());
		assertEquals("李四", savedContact(1).get("name").getAsString());
		assertEquals("13900000022", savedContact(1).get("tel").getAsString());
	}

	@Test
	public void statisticsFromVisits() {
		TabFragMainActivity tabs = loggedIn();
		savePage("[]");
		for (String from : new String[] { "wx", "wx", "" }) {
			server.call("visitor/view", "type", "yellow", "uid", uid, "from", from);
		}
		ManageYellowPageActivity mine = myPage(tabs);
		click(mine, R.id.leaflet_button);
		ManageLeafletFenxiActivity stats = next(mine, ManageLeafletFenxiActivity.class);
		waitForTasks();
		assertEquals("个人黄页", text(stats, R.id.title_text));
		assertEquals("累计浏览3次，互动0次", text(stats, R.id.count_text));
		assertEquals("2", stats.fenxiInfo.getChartData().get(1).getYData());
	}

	@Test
	public void preview() {
		PublishYellowPageActivity pub = publishScreen(loggedIn());
		type(pub, R.id.cm_editText, "示例科技");
		type(pub, R.id.companyintro_editText, "我们做软件");
		click(pub, R.id.type_layout);
		choose(pub, RecommendCategoryActivity.class, R.id.category_pulldown_list, 2);
		click(pub, R.id.preview_text);
		PreviewActivity preview = next(pub, PreviewActivity.class);
		assertEquals("2", preview.getIntent().getStringExtra("tag"));
		PostedWebView web = web(preview);
		assertTrue(web.body.contains("company=示例科技&") && web.body.contains("business_id=2&"));
		assertEquals(server.url() + "/index.php/yellow_page/see_manage", web.url);
	}
}
