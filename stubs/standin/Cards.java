// Stand-in for the app's backend: business cards (business_card/*), yellow pages (yellow_page/*), exchanged
// cards (data/*change_business_card_each_other and the visitor path), with the card and yellow pages.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Cards extends Area {
	static final String[] CARD_KEYS = { "id", "uid", "name", "position", "mobile_phone", "fixed_phone", "fax", "email",
			"website", "webchat", "company", "logo", "address", "map", "web_yellow", "weixin" };
	static final String[] YELLOW_KEYS = { "company", "logo", "license", "business_id", "companyintro", "image",
			"address", "map", "biaoqian" };

	Cards(StandInServer s) {
		super(s);
	}

	@Override
	JsonObject handle(String path, Req r) {
		JsonObject card = s.cards.get(r.uid);
		JsonObject yellow = s.yellowPages.get(r.uid);
		if (path.equals("business_card/manage") || path.equals("yellow_page/manage")) {
			Map<String, JsonObject> all = path.startsWith("business") ? s.cards : s.yellowPages;
			JsonObject rec = all.get(r.uid);
			if (rec == null) {
				rec = obj("id", nextId(), "uid", r.uid, "time", now());
				all.put(r.uid, rec);
			}
			copy(r, rec, "token", "uid", "id", "time");
			rec.addProperty("updated", now());
			rec.addProperty("rank", ++s.seq);
			return ok(shares(path.startsWith("business") ? "card" : "yellow", r.uid));
		} else if (path.equals("business_card/info")) {
			return ok(cardInfo(card != null ? card : obj("uid", r.uid)));
		} else if (path.equals("business_card/info_list") || path.equals("yellow_page/info_list")) {
			return directory(path.startsWith("business") ? "card" : "yellow", r);
		} else if (path.equals("business_card/manage_url") || path.equals("yellow_page/manage_url")) {
			String kind = path.startsWith("business") ? "card" : "yellow";
			if (kind.equals("yellow") && yellow == null) {
				return fail("您尚未发布黄页");
			}
			JsonObject o = shares(kind, r.uid);
			o.addProperty("web_url", s.pageUrl(kind, r.uid) + "?manage=1");
			o.addProperty("state", (kind.equals("card") ? card : yellow) != null ? "1" : "0");
			return ok(o);
		} else if (path.equals("business_card/analysis")) {
			List<JsonObject> acts = new ArrayList<JsonObject>();
			for (JsonObject o : s.exchanges) {
				if (str(o, "uid").equals(r.uid)) {
					acts.add(o);
				}
			}
			return card == null ? fail("您尚未发布名片") : analysis("card", r.uid, str(card, "time"), acts);
		} else if (path.equals("yellow_page/analysis")) {
			return yellow == null ? fail("您尚未发布黄页")
					: analysis("yellow", r.uid, str(yellow, "time"), new ArrayList<JsonObject>());
		} else if (path.equals("yellow_page/info")) {
			if (yellow == null) {
				return fail("您尚未发布黄页");
			}
			JsonObject o = new JsonObject();
			for (String k : YELLOW_KEYS) {
				o.addProperty(k, str(yellow, k));
			}
			o.addProperty("business_name", industry(str(yellow, "business_id")));
			o.addProperty("card", str(yellow, "if_business_card"));
			o.addProperty("person", str(yellow, "person"));
			regionNames(yellow, o);
			return ok(o);
		} else if (path.equals("yellow_page/yellow_web")) {
			return yellow == null ? fail("您尚未发布黄页，请先发布黄页") : ok(obj("url", s.pageUrl("yellow", r.uid)));
		} else if (path.equals("data/change_business_card_each_other")) {
			List<JsonObject> mine = new ArrayList<JsonObject>();
			for (JsonObject o : s.exchanges) {
				if (str(o, "uid").equals(r.uid) && contains(r.p("key"), o, "name", "title")) {
					mine.add(0, o);
				}
			}
			List<JsonObject> items = new ArrayList<JsonObject>();
			for (JsonObject o : pageOf(mine, r.p("page"))) {
				o.addProperty("read", "1");
				items.add(obj("id", str(o, "id"), "name", str(o, "name"), "title", str(o, "title"), "date",
						str(o, "time"), "avatar_url", str(o, "avatar_url"), "url", str(o, "url")));
			}
			return ok(list(items));
		} else if (path.equals("data/del_change_business_card_each_other")) {
			JsonObject o = find(s.exchanges, "id", r.p("id"), r.uid);
			if (o == null) {
				return fail("名片不存在");
			}
			s.exchanges.remove(o);
			return ok();
		} else if (path.equals("visitor/exchange_card")) {
			return exchange(r);
		}
		return null;
	}

	private String industry(String id) {
		return regionName(s.data.getAsJsonArray("industry"), id);
	}

	/** business_card/info: the stored card with the keys of BusinessCard2 (blank ones for a member without a card). */
	private JsonObject cardInfo(JsonObject card) {
		JsonObject o = new JsonObject();
		for (String k : CARD_KEYS) {
			o.addProperty(k, str(card, k));
		}
		String uid = str(card, "uid");
		o.addProperty("business_card_qm", str(card, "qianming"));
		o.addProperty("qianming", str(card, "qianming"));
		o.addProperty("tel", str(card, "mobile_phone"));
		o.addProperty("mail", str(card, "email"));
		o.addProperty("landline", str(card, "fixed_phone"));
		o.addProperty("see_count", String.valueOf(views("card", uid)));
		o.addProperty("status", s.cards.containsKey(uid) ? "1" : "0");
		o.addProperty("industry_id", str(s.yellowPages.get(uid), "business_id"));
		o.addProperty("business_license", str(s.yellowPages.get(uid), "license"));
		o.addProperty("person_image", "");
		o.addProperty("web_url", s.cards.containsKey(uid) ? s.pageUrl("card", uid) : "");
		regionNames(card, o);
		return o;
	}

	/** The public lists of cards and yellow pages: by industry (trade_id), keyword (name), sort_type "2" = most viewed. */
	private JsonObject directory(final String kind, Req r) {
		final boolean popular = r.p("sort_type").equals("2");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject rec : (kind.equals("card") ? s.cards : s.yellowPages).values()) {
			String industry = str(s.yellowPages.get(str(rec, "uid")), "business_id");
			if ((r.p("trade_id").length() == 0 || industry.equals(r.p("trade_id")))
					&& contains(r.p("name"), rec, "name", "company", "position", "companyintro", "biaoqian")) {
				found.add(rec);
			}
		}
		Collections.sort(found, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				int d = views(kind, str(b, "uid")) - views(kind, str(a, "uid"));
				return popular && d != 0 ? d : b.get("rank").getAsInt() - a.get("rank").getAsInt();
			}
		});
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonObject rec : pageOf(found, r.p("page"))) {
			String uid = str(rec, "uid");
			String url = s.pageUrl(kind, uid);
			if (kind.equals("card")) {
				items.add(obj("id", str(rec, "id"), "uid", uid, "title", str(rec, "name"), "name", str(rec, "name"),
						"subtitle", (str(rec, "position") + " " + str(rec, "company")).trim(), "contact",
						str(rec, "mobile_phone"), "image_url", str(rec, "logo"), "web_url", url, "url", url));
			} else {
				JsonObject region = new JsonObject();
				regionNames(rec, region);
				items.add(obj("yellow_id", str(rec, "id"), "id", str(rec, "id"), "title", str(rec, "company"),
						"subtitle", industry(str(rec, "business_id")), "profession", industry(str(rec, "business_id")),
						"address", str(region, "province_name") + str(region, "city_name") + str(region, "district_name")
								+ str(rec, "address"), "image_url", str(rec, "logo"), "icon_url", str(rec, "logo"),
						"interaction_num", String.valueOf(views(kind, uid)), "web_url", url, "url", url));
			}
		}
		return ok(list(items));
	}

	private JsonObject exchange(Req r) {
		JsonObject to = s.users.get(r.p("uid"));
		to = to != null ? to : s.userByName(r.p("tel"));
		JsonObject from = s.cards.get(r.p("from_uid"));
		if (to == null) {
			return fail("用户不存在");
		} else if (from == null && r.p("name").length() == 0) {
			return fail("请输入姓名");
		}
		String id = nextId();
		JsonObject o = obj("id", id, "uid", str(to, "uid"), "from_uid", r.p("from_uid"), "time", now(), "read", "0");
		o.addProperty("name", from != null ? str(from, "name") : r.p("name"));
		o.addProperty("title", from != null ? (str(from, "position") + " " + str(from, "company")).trim() : r.p("title"));
		o.addProperty("avatar_url", from != null ? str(from, "logo") : r.p("avatar_url"));
		o.addProperty("url", from != null ? s.pageUrl("card", r.p("from_uid")) : s.pageUrl("exchange", id));
		s.exchanges.add(o);
		return ok(obj("id", id));
	}

	/** The card preview page (business_card/see_manage) of the form fields the app posts; txtName is the orphan preview's. */
	static String preview(Map<String, String> form) {
		JsonObject c = new JsonObject();
		for (Map.Entry<String, String> e : form.entrySet()) {
			c.addProperty(e.getKey(), e.getValue());
		}
		List<String> lines = new ArrayList<String>();
		line(lines, "", str(c, "txtName"));
		line(lines, "", str(c, "name"));
		line(lines, "", (str(c, "position") + " " + str(c, "company")).trim());
		line(lines, "手机：", str(c, "mobile_phone"));
		line(lines, "电话：", str(c, "fixed_phone"));
		line(lines, "传真：", str(c, "fax"));
		line(lines, "邮箱：", str(c, "email"));
		line(lines, "网址：", str(c, "website"));
		line(lines, "地址：", str(c, "address"));
		line(lines, "", str(c, "business_card_qm"));
		return html("名片预览", lines);
	}

	/** The yellow page preview page (yellow_page/see_manage) of the form fields the app posts. */
	static String yellowPreview(Map<String, String> form) {
		JsonObject y = new JsonObject();
		for (Map.Entry<String, String> e : form.entrySet()) {
			y.addProperty(e.getKey(), e.getValue());
		}
		List<String> lines = new ArrayList<String>();
		img(lines, str(y, "logo"));
		line(lines, "", str(y, "companyintro"));
		line(lines, "标签：", str(y, "biaoqian"));
		line(lines, "地址：", str(y, "address"));
		return html(str(y, "company"), lines);
	}

	@Override
	String page(String kind, String id) {
		List<String> lines = new ArrayList<String>();
		if (kind.equals("card") && s.cards.containsKey(id)) {
			JsonObject c = cardInfo(s.cards.get(id));
			img(lines, str(c, "logo"));
			line(lines, "", (str(c, "position") + " " + str(c, "company")).trim());
			line(lines, "手机：", str(c, "mobile_phone"));
			line(lines, "电话：", str(c, "fixed_phone"));
			line(lines, "传真：", str(c, "fax"));
			line(lines, "邮箱：", str(c, "email"));
			line(lines, "网址：", str(c, "website"));
			line(lines, "地址：", str(c, "province_name") + str(c, "city_name") + str(c, "district_name") + str(c, "address"));
			line(lines, "", str(c, "business_card_qm"));
			if (str(c, "web_yellow").equals("1") && s.yellowPages.containsKey(id)) {
				lines.add("<a href=\"" + esc(s.pageUrl("yellow", id)) + "\">企业黄页</a>");
			}
			return html(str(c, "name"), lines);
		} else if (kind.equals("yellow") && s.yellowPages.containsKey(id)) {
			JsonObject y = s.yellowPages.get(id);
			img(lines, str(y, "logo"));
			line(lines, "行业：", industry(str(y, "business_id")));
			line(lines, "", str(y, "companyintro"));
			line(lines, "标签：", str(y, "biaoqian"));
			line(lines, "地址：", str(y, "address"));
			for (JsonElement p : array(str(y, "person"))) {
				if (p.isJsonObject()) {
					line(lines, "联系人：", str(p.getAsJsonObject(), "name") + " " + str(p.getAsJsonObject(), "tel"));
				}
			}
			if (str(y, "if_business_card").equals("1") && s.cards.containsKey(id)) {
				lines.add("<a href=\"" + esc(s.pageUrl("card", id)) + "\">个人名片</a>");
			}
			return html(str(y, "company"), lines);
		} else if (kind.equals("exchange") && find(s.exchanges, "id", id, null) != null) {
			JsonObject e = find(s.exchanges, "id", id, null);
			img(lines, str(e, "avatar_url"));
			line(lines, "", str(e, "title"));
			return html(str(e, "name"), lines);
		}
		return null;
	}
}
