/*
 * Tests yellow page screens against the test server. savePage writes a page for the current uid
 * through ServerApiClient, and savedPage and savedContact read it back from the server state. In
 * savedContact, the person field holds its contacts as a JSON string. Each screen is reached from
 * the tabs and waitForTasks is awaited, so typing and assertions happen after the screen's own
 * loading and saving.
 */
package com.dormevio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.dormevio.AppTest;
import com.dormevio.R;
import com.dormevio.net.ServerApiClient;

/** Yellow page jobs: create and edit, my yellow page, pictures, public contacts, statistics, preview. */
@Config(shadows = AppTest.PostingWebView.class)
public class YellowPageTest extends AppTest {
	/** Saves a yellow page as the screens' CompanyInfoLoadTask does. */
	private void savePage(String person) {
		// Uses business id "2" and intro 做软件. The person argument is a JSON array string of
		// contacts.
		new ServerApiClient().manageYellowPage(uid, "示例公司", "", "", "2", "做软件", "[]", "北京路1号", "", "", "", "", "0",
				person, "软件");
	}

	private JsonObject savedPage() {
		return record("yellow_pages", "uid", uid);
	}

	private JsonObject savedContact(int i) {
		JsonArray all = JsonParser.parseString(savedPage().get("person").getAsString()).getAsJsonArray();
		// Returns null past the end instead of throwing, so a removed contact can be checked as
		// absent.
		return i < all.size() ? all.get(i).getAsJsonObject() : null;
	}

	/** Adds a contact through the public card screen's add button and the contact form. */
	private static void addContact(PublishYellowPagePubliccardActivity cards, String name, String phone) {
		// On this screen the save_button id is the add button. The filled form's result is handed
		// back to the card screen.
		click(cards, R.id.save_button);
		PublishYellowPagePersonalInfoActivity form = next(cards, PublishYellowPagePersonalInfoActivity.class);
		type(form, R.id.name_edit, name);
		type(form, R.id.phone_edit, phone);
		click(form, R.id.save_button);
		returnResult(cards, form);
	}

	private PublishYellowPageActivity publishScreen(TabFragMainActivity tabs) {
		tabs.findViewById(R.id.publish_yellowpage_layout).performClick();
		PublishYellowPageActivity pub = next(tabs, PublishYellowPageActivity.class);
		// Waits for the screen's own loading so that typed values are not overwritten afterwards.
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
		TabFragMainActivity tabs = loggedIn(null);
		PublishYellowPageActivity pub = publishScreen(tabs);
		type(pub, R.id.cm_editText, "示例科技");
		type(pub, R.id.tag_editText, "软件 外包");
		type(pub, R.id.companyintro_editText, "我们做软件");
		click(pub, R.id.type_layout);
		// Row 2 stores business id "2", which the edit screen later shows as IT互联网.
		pickRow(pub, RecommendCategoryActivity.class, R.id.category_pulldown_list, 2);
		choosePicture(pub, R.id.logo_layout, 0);
		choosePicture(pub, R.id.paste_layout, 1);
		choosePicture(pub, R.id.images_layout, 0);
		// Picks row 1 for province, city and town, one level after another.
		for (int level : new int[] { R.id.provincetextView, R.id.citytextView, R.id.townTextView }) {
			click(pub, level);
			pickRow(pub, PublishLeafletEditChoiceShengShiQuActivity.class, R.id.contact_add_auto_listview, 1);
		}
		type(pub, R.id.addr_editText, "软件园1号");
		click(pub, R.id.map_layout);
		PublishBusinesscardMapBaiduActivity map = next(pub, PublishBusinesscardMapBaiduActivity.class);
		// A long press on the map sets a position. The result is then delivered by hand with
		// request code 104, and the saved map holds a comma.
		map.findViewById(R.id.bmapView).performLongClick();
		shadowOf(pub).receiveResult(map.getIntent(), 104, new Intent());
		click(pub, R.id.card_layout);
		PublishYellowPagePubliccardActivity cards = next(pub, PublishYellowPagePubliccardActivity.class);
		addContact(cards, "张三", "13900000001");
		click(cards, R.id.back_button);
		click(pub, R.id.commit_text);
		waitForTasks();

		JsonObject page = savedPage();
		assertEquals("示例科技", page.get("company").getAsString());
		assertEquals("2", page.get("business_id").getAsString());
		// The logo and the license are both uploaded, so each is saved as a URL under the server's
		// upload path.
		assertTrue(page.get("logo").getAsString().startsWith(server.url() + "/upload/"));
		assertTrue(page.get("license").getAsString().startsWith(server.url() + "/upload/"));
		assertEquals(1, JsonParser.parseString(page.get("image").getAsString()).getAsJsonArray().size());
		assertTrue(page.get("map").getAsString().contains(","));
		assertFalse(page.get("district_id").getAsString().isEmpty());
		assertEquals("张三", savedContact(0).get("name").getAsString());

		ManageYellowPageEditActivity edit = editScreen(tabs);
		assertEquals("示例科技", textOf(edit, R.id.input_area2));
		assertEquals("软件 外包", textOf(edit, R.id.company_tags_input));
		assertEquals("IT互联网", textOf(edit, R.id.company_category_text));
		assertEquals("我们做软件", textOf(edit, R.id.company_introduction_input));
		assertEquals("软件园1号", textOf(edit, R.id.outline_address_text));
		assertEquals(View.VISIBLE, edit.findViewById(R.id.logo).getVisibility());
		assertEquals(View.VISIBLE, edit.findViewById(R.id.publish_image1).getVisibility());
		type(edit, R.id.company_introduction_input, "我们做软件和硬件");
		click(edit, R.id.submit_button);
		waitForTasks();
		assertEquals("我们做软件和硬件", savedPage().get("companyintro").getAsString());
		// Saving an edited intro keeps the logo URL unchanged.
		assertEquals(page.get("logo"), savedPage().get("logo"));
	}

	@Test
	public void emptyCompanyCategoryOrIntroRefused() {
		TabFragMainActivity tabs = loggedIn(null);
		PublishYellowPageActivity pub = publishScreen(tabs);
		// Validation runs in a fixed order: company name, then category, then intro. Preview
		// applies the intro check too, and nothing is saved or started.
		click(pub, R.id.commit_text);
		assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
		type(pub, R.id.cm_editText, "示例科技");
		click(pub, R.id.commit_text);
		assertEquals("请选择行业分类", ShadowToast.getTextOfLatestToast());
		click(pub, R.id.type_layout);
		pickRow(pub, RecommendCategoryActivity.class, R.id.category_pulldown_list, 1);
		click(pub, R.id.preview_text);
		assertEquals("请输入单位介绍", ShadowToast.getTextOfLatestToast());
		waitForTasks();
		assertNull(savedPage());
		assertNull(nextIntent(pub));

		savePage("[]");
		ManageYellowPageEditActivity edit = editScreen(tabs);
		// On the edit screen an empty intro is refused before an empty name, and the stored intro
		// stays 做软件.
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
		TabFragMainActivity tabs = loggedIn(null);
		savePage("[]");
		ManageYellowPageActivity mine = myPage(tabs);
		// Fetches the manage URLs directly so the web view's post and the share URL can be
		// compared with the server's values.
		JsonObject given = JsonParser.parseString(server.call("yellow_page/manage_url", "token", prefs().getString("TOKEN",
				""), "uid", uid)).getAsJsonObject().getAsJsonObject("data");
		assertEquals(Arrays.asList(given.get("web_url").getAsString()), PostingWebView.of(mine.findViewById(R.id.webView)).posted);
		click(mine, R.id.share_button);
		// Share item 0 sends the weixin_web URL, and a success toast follows.
		shadowOf(latestDialog()).clickOnItem(0);
		assertEquals(given.get("weixin_web").getAsString(), Platform.getLastShared().get("url"));
		waitForToast("分享成功");

		// A fresh account with no page gets the 您尚未发布黄页 toast, and nothing is posted to its web
		// view.
		ManageYellowPageActivity none = myPage(loggedIn(null));
		assertEquals("您尚未发布黄页", ShadowToast.getTextOfLatestToast());
		assertTrue(PostingWebView.of(none.findViewById(R.id.webView)).posted.isEmpty());
	}

	@Test
	public void pictures() throws IOException {
		PublishYellowPageActivity pub = publishScreen(loggedIn(null));
		choosePicture(pub, R.id.images_layout, 0);
		click(pub, R.id.images_layout);
		PublishYellowPageImageActivity album = next(pub, PublishYellowPageImageActivity.class);
		assertEquals("1/1", textOf(album, R.id.top_bar_title_view));
		for (int i = 0; i < 4; i++) {
			// Four more pictures, alternating sources 0 and 1, bring the album to five.
			choosePicture(album, R.id.top_bar_button, i % 2);
		}
		ViewPager pager = (ViewPager) album.findViewById(R.id.view_pager);
		assertEquals(5, pager.getAdapter().getCount());
		pager.setCurrentItem(4);
		assertEquals("5/5", textOf(album, R.id.top_bar_title_view));
		Object dialog = latestDialog();
		// At five pictures, adding shows the limit toast and opens no new dialog.
		click(album, R.id.top_bar_button);
		assertEquals("最多只能上传5张图片", ShadowToast.getTextOfLatestToast());
		assertEquals(dialog, latestDialog());
		String last = PublishYellowPageActivity.imageUrls.get(4);
		assertTrue(server.state().getAsJsonArray("files").contains(new JsonPrimitive(last)));
		// Deleting the fifth picture leaves 4/4 and drops its URL from imageUrls.
		click(album, R.id.delete_button);
		assertEquals("4/4", textOf(album, R.id.top_bar_title_view));
		assertFalse(PublishYellowPageActivity.imageUrls.contains(last));
		click(album, R.id.top_bar_back_button);
		returnResult(pub, album);
		// With four pictures, the fourth thumbnail is visible and the fifth is gone.
		assertEquals(View.VISIBLE, pub.findViewById(R.id.image_imageView4).getVisibility());
		assertEquals(View.GONE, pub.findViewById(R.id.image_imageView5).getVisibility());
	}

	@Test
	public void publicContacts() {
		TabFragMainActivity tabs = loggedIn(null);
		// Seeds one contact, 张三, in the person JSON.
		savePage("[{\"name\":\"张三\",\"tel\":\"13900000001\",\"landline\":\"\",\"fax\":\"\",\"mail\":\"\",\"weixin\":\"\","
				+ "\"if_business_card\":\"0\",\"qq\":\"\"}]");
		ManageYellowPageEditActivity edit = editScreen(tabs);
		click(edit, R.id.public_card_area);
		PublishYellowPagePubliccardActivity cards = next(edit, PublishYellowPagePubliccardActivity.class);
		LinearLayout rows = (LinearLayout) cards.findViewById(R.id.pappc_list_layout);
		assertTrue(visibleText(rows.getChildAt(0)).startsWith("张三\n13900000001\n"));
		addContact(cards, "李四", "13900000002");
		addContact(cards, "王五", "13900000003");
		// Contacts sit at even child indexes (0, 2, 4 for 张三, 李四, 王五), so child 2 edits 李四.
		rows.getChildAt(2).performClick();
		PublishYellowPagePersonalInfoActivity form = next(cards, PublishYellowPagePersonalInfoActivity.class);
		assertEquals("李四", textOf(form, R.id.name_edit));
		type(form, R.id.phone_edit, "");
		click(form, R.id.save_button);
		// An empty phone is refused with a toast.
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		type(form, R.id.phone_edit, "13900000022");
		click(form, R.id.save_button);
		returnResult(cards, form);
		// Removing child 4 drops 王五, leaving two saved contacts with 李四's new phone.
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
		TabFragMainActivity tabs = loggedIn(null);
		savePage("[]");
		// Three visits, two from wx, give a total of 3, and the chart's second point reads 2.
		for (String from : new String[] { "wx", "wx", "" }) {
			server.call("visitor/view", "type", "yellow", "uid", uid, "from", from);
		}
		ManageYellowPageActivity mine = myPage(tabs);
		click(mine, R.id.leaflet_button);
		ManageLeafletFenxiActivity stats = next(mine, ManageLeafletFenxiActivity.class);
		waitForTasks();
		assertEquals("个人黄页", textOf(stats, R.id.title_text));
		assertEquals("累计浏览3次，互动0次", textOf(stats, R.id.count_text));
		assertEquals("2", stats.fenxiInfo.getChartData().get(1).getYData());
	}

	@Test
	public void preview() throws Exception {
		PublishYellowPageActivity pub = publishScreen(loggedIn(null));
		type(pub, R.id.cm_editText, "示例科技");
		type(pub, R.id.companyintro_editText, "我们做软件");
		click(pub, R.id.type_layout);
		pickRow(pub, RecommendCategoryActivity.class, R.id.category_pulldown_list, 2);
		click(pub, R.id.preview_text);
		PreviewActivity preview = next(pub, PreviewActivity.class);
		// Preview starts with tag "2". The form is posted to the see_manage path, and its
		// URL-decoded body carries the typed company and business id 2.
		assertEquals("2", preview.getIntent().getStringExtra("tag"));
		PostingWebView web = PostingWebView.of(preview.findViewById(R.id.webView));
		String body = URLDecoder.decode(web.body, "UTF-8");
		assertTrue(body, body.contains("company=示例科技&") && body.contains("business_id=2&"));
		assertEquals(Arrays.asList(server.url() + "/index.php/yellow_page/see_manage"), web.posted);
	}
}
