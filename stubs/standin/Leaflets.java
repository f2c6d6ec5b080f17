// Stand-in for the app's backend: leaflets (leaflets/*) and what visitors leave under them (messages,
// registrations, orders, votes: data/* and the visitor paths), with the leaflet page.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class Leaflets extends Area {
	/** data/* paths that act on one of the member's leaflets. */
	static final Set<String> OWN_DATA = new HashSet<String>(Arrays.asList("data/goods_list", "data/del_activity",
			"data/message", "data/send_message", "data/del_message"));

	Leaflets(StandInServer s) {
		super(s);
	}

	/** "1" in use, "2" stopped, "3" expired (validity run out). */
	static String status(JsonObject l) {
		return System.currentTimeMillis() > l.get("expires").getAsLong() ? "3" : str(l, "status");
	}

	@Override
	JsonObject handle(String path, Req r) {
		if (path.equals("leaflets/api_get_leaflets_category")) {
			List<JsonObject> items = new ArrayList<JsonObject>();
			for (JsonElement e : s.data.getAsJsonArray("leaflet_category")) {
				JsonObject c = e.getAsJsonObject();
				items.add(obj("sortID", str(c, "sortID"), "sortname", str(c, "sortname"), "name", str(c, "sortname"),
						"sort_image", s.url() + str(c, "sort_image")));
			}
			return ok(list(items));
		} else if (path.equals("leaflets/add_goods_leaflets")) {
			return add(r, "1");
		} else if (path.equals("leaflets/add_vote_leaflets")) {
			return add(r, "2");
		} else if (path.equals("leaflets/add_activity_leaflets")) {
			return add(r, "3");
		} else if (path.equals("leaflets/leaflets_list")) {
			return publicList(r);
		} else if (path.equals("data/vote_analysis")) {
			return voteAnalysis(r.p("id"));
		} else if (path.equals("data/activity_registration")) {
			if (!s.leaflets.containsKey(r.p("id"))) {
				return fail("传单不存在");
			}
			List<JsonObject> items = new ArrayList<JsonObject>();
			for (JsonObject o : s.signups) {
				if (str(o, "leaflet_id").equals(r.p("id")) && contains(r.p("keyword"), o, "name", "tel", "weixin")) {
					items.add(signupRow(o));
				}
			}
			return items.isEmpty() ? ok(obj("list", "")) : ok(list(items));
		} else if (path.equals("data/edit_activity_registration")) {
			JsonObject o = find(s.signups, "id", r.p("id"), null);
			if (o == null || !str(o, "leaflet_id").equals(r.p("chuandan_id"))) {
				return fail("报名信息不存在");
			}
			for (String k : new String[] { "name", "tel", "weixin", "tax", "landline", "mail", "qq" }) {
				o.addProperty(k, r.p(k));
			}
			return ok();
		} else if (path.startsWith("visitor/")) {
			return visitor(path, r);
		} else if (path.equals("data/goods_order_list")) {
			return orderList(r);
		} else if (path.equals("leaflets/my_leaflets_list")) {
			List<JsonObject> mine = new ArrayList<JsonObject>();
			for (JsonObject l : s.leaflets.values()) {
				if (str(l, "uid").equals(r.uid)) {
					mine.add(0, l);
				}
			}
			JsonArray a = new JsonArray();
			for (JsonObject l : pageOf(mine, r.p("page"))) {
				a.add(row(l));
			}
			return ok(a);
		} else if (!path.startsWith("leaflets/") && !OWN_DATA.contains(path)) {
			return null;
		}
		// the rest acts on one of the member's leaflets
		String id = r.params.containsKey("chuandan_id") ? r.p("chuandan_id") : r.p("id");
		JsonObject l = s.leaflets.get(id);
		if (l == null || !str(l, "uid").equals(r.uid)) {
			return fail("传单不存在");
		}
		if (path.startsWith("leaflets/edit_")) {
			if (status(l).equals("3")) {
				return fail("该传单已到期，请续费后再编辑");
			}
			copy(r, l, "token", "uid", "id", "sortID", "expires", "status", "created");
			if (category(r.p("sortID")) != null) {
				l.addProperty("sortID", r.p("sortID"));
			}
			return ok(published(l));
		} else if (path.startsWith("leaflets/get_") && path.endsWith("_info")) {
			return ok(detail(l));
		} else if (path.equals("leaflets/stop_my_leaflets")) {
			l.addProperty("status", "2");
			return ok(obj("id", id, "status", status(l)));
		} else if (path.equals("leaflets/del_my_leaflets")) {
			s.leaflets.remove(id);
			for (List<JsonObject> items : visits()) {
				removeWhere(items, "leaflet_id", id);
			}
			return ok();
		} else if (path.equals("leaflets/analysis")) {
			List<JsonObject> acts = new ArrayList<JsonObject>();
			for (List<JsonObject> items : visits()) {
				for (JsonObject o : items) {
					if (str(o, "leaflet_id").equals(id) && str(o, "reply_to").length() == 0) {
						acts.add(o);
					}
				}
			}
			return analysis("leaflet", id, str(l, "created"), acts);
		} else if (path.equals("data/goods_list")) {
			List<JsonObject> items = new ArrayList<JsonObject>();
			JsonArray goods = array(str(l, "contentlist"));
			for (int i = 0; i < goods.size(); i++) {
				JsonObject g = goods.get(i).isJsonObject() ? goods.get(i).getAsJsonObject() : new JsonObject();
				String shopId = id + "_" + (i + 1);
				int sold = 0;
				for (JsonObject o : s.orders) {
					sold += str(o, "shop_id").equals(shopId) ? Integer.parseInt(str(o, "num")) : 0;
				}
				String price = str(g, "discount").length() > 0 ? str(g, "discount") : str(g, "price");
				items.add(obj("id", shopId, "tag_id", shopId, "name", str(g, "name"), "subtitle", str(g, "des"), "price",
						price, "original_price", str(g, "price"), "quantity", String.valueOf(sold), "image", str(g, "image"),
						"url", str(g, "url")));
			}
			return ok(list(items));
		} else if (path.equals("data/del_activity")) {
			JsonObject o = find(s.signups, "id", r.p("id"), null);
			if (o == null || !str(o, "leaflet_id").equals(id)) {
				return fail("报名信息不存在");
			}
			s.signups.remove(o);
			return ok();
		} else if (path.equals("data/message")) {
			List<JsonObject> items = new ArrayList<JsonObject>();
			for (JsonObject o : s.messages) {
				if (str(o, "leaflet_id").equals(id)) {
					o.addProperty("read", "1");
					items.add(obj("id", str(o, "id"), "name", str(o, "name"), "title", str(o, "title"), "time",
							str(o, "time"), "content", str(o, "content"), "status", str(o, "status")));
				}
			}
			return ok(list(items));
		} else if (path.equals("data/send_message")) {
			if (r.p("content").trim().length() == 0) {
				return fail("请输入回复内容");
			}
			String name = str(s.users.get(r.uid), "user_name");
			s.messages.add(obj("id", nextId(), "leaflet_id", id, "name", name, "title", name, "content",
					r.p("content"), "status", "1", "reply_to", r.p("answer_id"), "time",
					now(), "read", "1"));
			return ok();
		} else if (path.equals("data/del_message")) {
			JsonObject o = find(s.messages, "id", r.p("answer_id"), null);
			if (o == null || !str(o, "leaflet_id").equals(id)) {
				return fail("留言不存在");
			}
			s.messages.remove(o);
			return ok();
		}
		return null;
	}

	/** What visitors leave under leaflets: messages, registrations, orders, votes. */
	private List<List<JsonObject>> visits() {
		List<List<JsonObject>> all = new ArrayList<List<JsonObject>>();
		all.add(s.messages);
		all.add(s.signups);
		all.add(s.orders);
		all.add(s.votes);
		return all;
	}

	private JsonObject add(Req r, String type) {
		JsonObject l = new JsonObject();
		copy(r, l, "token", "uid", "leaflets_type");
		String id = nextId();
		l.addProperty("id", id);
		l.addProperty("uid", r.uid);
		l.addProperty("type", r.p("type").length() > 0 ? r.p("type") : type);
		l.addProperty("sortID", r.p("leaflets_type"));
		l.addProperty("status", "1");
		l.addProperty("created", now());
		// the charged level gives no time in use until a paid renewal; the limited-time-free level the data file's days
		l.addProperty("expires", s.paid.contains(r.uid)
				? System.currentTimeMillis() + s.data.get("leaflet_days").getAsLong() * 86400000L : System.currentTimeMillis() - 1);
		s.leaflets.put(id, l);
		return ok(published(l));
	}

	private JsonObject published(JsonObject l) {
		String id = str(l, "id");
		JsonObject o = shares("leaflet", id);
		for (String[] ch : CHANNELS) {
			o.addProperty(ch[0].replace("_web", "_url"), str(o, ch[0]));
		}
		o.addProperty("id", id);
		o.addProperty("share_url", s.pageUrl("leaflet", id));
		return o;
	}

	JsonObject category(String sortId) {
		for (JsonElement e : s.data.getAsJsonArray("leaflet_category")) {
			if (str(e.getAsJsonObject(), "sortID").equals(sortId)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** The logo, else the first image. */
	static String cover(JsonObject l) {
		JsonArray images = array(str(l, "image"));
		return str(l, "logo").length() > 0 ? str(l, "logo")
				: images.size() > 0 && images.get(0).isJsonPrimitive() ? images.get(0).getAsString() : "";
	}

	/** The reply of get_leaflets_info, get_goods_, get_vote_ and get_activity_leaflets_info: every key of all four. */
	private JsonObject detail(JsonObject l) {
		JsonObject d = new JsonObject();
		for (String k : new String[] { "id", "logo", "title", "subtitle", "image", "label", "summary", "location", "code",
				"code_num", "type", "sortID", "contentlist", "contact", "address", "time", "choose_way", "fee",
				"activity_des", "contacts", "contact_tel", "end_time" }) {
			d.addProperty(k, str(l, k));
		}
		JsonObject c = category(str(l, "sortID"));
		d.addProperty("sortname", str(c, "sortname"));
		d.addProperty("leaflets_image", str(l, "logo").length() > 0 ? str(l, "logo")
				: c != null ? s.url() + str(c, "sort_image") : "");
		d.addProperty("status", status(l));
		regionNames(l, d);
		JsonArray votes = array(str(l, "vote_list"));
		for (JsonElement v : votes) {
			if (v.isJsonObject() && v.getAsJsonObject().has("option") && v.getAsJsonObject().get("option").isJsonArray()) {
				JsonArray options = new JsonArray();
				for (JsonElement o : v.getAsJsonObject().getAsJsonArray("option")) {
					options.add(o.isJsonObject() ? o : obj("option", o.isJsonPrimitive() ? o.getAsString() : o.toString()));
				}
				v.getAsJsonObject().add("option", options);
			}
		}
		d.add("vote_list", votes);
		return d;
	}

	/** An item of my_leaflets_list. */
	private JsonObject row(JsonObject l) {
		String id = str(l, "id");
		int messages = 0;
		int unread = 0;
		for (JsonObject o : s.messages) {
			messages += str(o, "leaflet_id").equals(id) ? 1 : 0;
			unread += str(o, "leaflet_id").equals(id) && !str(o, "read").equals("1") ? 1 : 0;
		}
		String signups = String.valueOf(count(s.signups, id));
		long left = (l.get("expires").getAsLong() - System.currentTimeMillis() + 86399999L) / 86400000L;
		JsonObject o = obj("id", id, "title", str(l, "title"), "name", str(l, "title"), "image", cover(l), "image_url",
				cover(l), "share_image_url", str(detail(l), "leaflets_image"), "summary", str(l, "summary"), "status",
				status(l), "use_tag", status(l), "type", str(l, "type"), "time", day(l.get("expires").getAsLong()), "expiry",
				day(l.get("expires").getAsLong()), "validity", left > 0 ? left + "天" : "0", "order_badge",
				String.valueOf(count(s.orders, id)), "registration_badge", signups, "extra_badge", String.valueOf(unread),
				"message_count", String.valueOf(messages), "registration_count", signups, "vote_count",
				String.valueOf(count(s.votes, id)));
		JsonObject links = published(l);
		for (String k : links.keySet()) {
			if (k.endsWith("_web") || k.endsWith("_url")) {
				o.add(k, links.get(k));
			}
		}
		return o;
	}

	private static int count(List<JsonObject> items, String leafletId) {
		int n = 0;
		for (JsonObject o : items) {
			n += str(o, "leaflet_id").equals(leafletId) ? 1 : 0;
		}
		return n;
	}

	/** leaflets_list: leaflets in use, by category (trade_id) and keyword (name); sort_type "2" = most viewed. */
	private JsonObject publicList(Req r) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject l : s.leaflets.values()) {
			if (status(l).equals("1") && (r.p("trade_id").length() == 0 || str(l, "sortID").equals(r.p("trade_id")))
					&& contains(r.p("name"), l, "title", "subtitle", "summary", "label")) {
				found.add(0, l);
			}
		}
		if (r.p("sort_type").equals("2")) {
			Collections.sort(found, new Comparator<JsonObject>() {
				public int compare(JsonObject a, JsonObject b) {
					return views("leaflet", str(b, "id")) - views("leaflet", str(a, "id"));
				}
			});
		}
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonObject l : pageOf(found, r.p("page"))) {
			boolean locked = str(l, "code").equals("1") && str(l, "code_num").length() > 0;
			items.add(obj("id", str(l, "id"), "title", str(l, "title"), "subtitle", str(l, "subtitle"), "address",
					str(l, "address"), "icon_url", cover(l), "image_url", cover(l), "badge_count",
					String.valueOf(views("leaflet", str(l, "id"))), "code", locked ? "1" : "", "password",
					locked ? str(l, "code_num") : "", "url", s.pageUrl("leaflet", str(l, "id"))));
		}
		return ok(list(items));
	}

	private JsonObject voteAnalysis(String id) {
		JsonObject l = s.leaflets.get(id);
		if (l == null) {
			return fail("传单不存在");
		}
		JsonArray sheets = new JsonArray();
		JsonArray questions = array(str(l, "vote_list"));
		for (int i = 0; i < questions.size(); i++) {
			JsonObject q = questions.get(i).isJsonObject() ? questions.get(i).getAsJsonObject() : new JsonObject();
			JsonArray points = new JsonArray();
			for (JsonElement option : array(str(q, "option"))) {
				String text = option.isJsonObject() ? str(option.getAsJsonObject(), "option") : option.getAsString();
				int n = 0;
				for (JsonObject v : s.votes) {
					n += str(v, "leaflet_id").equals(id) && str(v, "vote").equals(String.valueOf(i))
							&& str(v, "option").equals(text) ? 1 : 0;
				}
				points.add(obj("xdata", text, "ydata", String.valueOf(n)));
			}
			JsonObject sheet = obj("theme", str(q, "title"));
			sheet.add("votedata", points);
			sheets.add(sheet);
		}
		return ok(sheets);
	}

	private static JsonObject signupRow(JsonObject o) {
		JsonObject row = new JsonObject();
		for (String k : new String[] { "id", "name", "tel", "landline", "tax", "mail", "qq", "time", "weixin" }) {
			row.addProperty(k, str(o, k));
		}
		return row;
	}

	/** goods_order_list: the orders of one product (shop_id from goods_list), by keyword. */
	private JsonObject orderList(Req r) {
		String shopId = r.p("shop_id");
		JsonObject l = s.leaflets.get(shopId.contains("_") ? shopId.substring(0, shopId.indexOf('_')) : "");
		if (l == null || !str(l, "uid").equals(r.uid)) {
			return fail("商品不存在");
		}
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonObject o : s.orders) {
			if (str(o, "shop_id").equals(shopId) && contains(r.p("keyword"), o, "name", "phone", "remark")) {
				items.add(obj("id", str(o, "id"), "tag_id", str(o, "id"), "name", str(o, "name"), "phone",
						str(o, "phone"), "title", str(o, "name"), "subtitle", str(o, "phone"), "detail",
						"购买" + str(o, "goods_name") + " × " + str(o, "num") + "  " + str(o, "time"), "remark",
						str(o, "remark")));
			}
		}
		return ok(list(items));
	}

	private JsonObject visitor(String path, Req r) {
		JsonObject l = s.leaflets.get(r.p("id"));
		String type = l == null ? "" : str(l, "type");
		if (!path.equals("visitor/message") && !path.equals("visitor/signup") && !path.equals("visitor/order")
				&& !path.equals("visitor/vote")) {
			return null;
		} else if (l == null) {
			return fail("传单不存在");
		} else if (!status(l).equals("1")) {
			return fail(status(l).equals("2") ? "该传单已停用" : "该传单已到期");
		}
		JsonObject o = obj("id", nextId(), "leaflet_id", r.p("id"), "time", now());
		if (path.equals("visitor/message")) {
			if (r.p("content").trim().length() == 0) {
				return fail("请输入留言内容");
			}
			copy(r, o, "id");
			o.addProperty("title", r.p("name"));
			o.addProperty("status", "1");
			o.addProperty("read", "0");
			s.messages.add(o);
		} else if (path.equals("visitor/signup")) {
			if (!type.equals("3")) {
				return fail("该传单不是活动传单");
			} else if (r.p("name").length() == 0) {
				return fail("请输入姓名");
			}
			for (String k : new String[] { "name", "tel", "weixin", "tax", "landline", "mail", "qq" }) {
				o.addProperty(k, r.p(k));
			}
			s.signups.add(o);
		} else if (path.equals("visitor/order")) {
			JsonArray goods = array(str(l, "contentlist"));
			int n = number(r.p("goods"), 1);
			int num = number(r.p("num"), 1);
			if (!type.equals("1") && !type.equals("4")) {
				return fail("该传单不是商品传单");
			} else if (n < 1 || n > goods.size() || num < 1) {
				return fail("商品不存在");
			}
			JsonObject g = goods.get(n - 1).isJsonObject() ? goods.get(n - 1).getAsJsonObject() : new JsonObject();
			for (String k : new String[] { "name", "phone", "remark" }) {
				o.addProperty(k, r.p(k));
			}
			o.addProperty("shop_id", r.p("id") + "_" + n);
			o.addProperty("goods_name", str(g, "name"));
			o.addProperty("num", String.valueOf(num));
			s.orders.add(o);
		} else {
			JsonArray questions = array(str(l, "vote_list"));
			int n = number(r.p("vote"), 0);
			if (!type.equals("2")) {
				return fail("该传单不是投票传单");
			} else if (n < 0 || n >= questions.size() || !questions.get(n).isJsonObject()
					|| !array(str(questions.get(n).getAsJsonObject(), "option")).contains(new JsonPrimitive(r.p("option")))) {
				return fail("投票选项不存在");
			}
			o.addProperty("vote", String.valueOf(n));
			o.addProperty("option", r.p("option"));
			s.votes.add(o);
		}
		return ok(obj("id", str(o, "id")));
	}

	private static int number(String text, int otherwise) {
		try {
			return text.trim().length() == 0 ? otherwise : Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	@Override
	String page(String kind, String id) {
		JsonObject l = kind.equals("leaflet") ? s.leaflets.get(id) : null;
		return l == null ? null : render(l, status(l));
	}

	/** The leaflet preview page (leaflets/see_manage) of the form fields the app posts. */
	static String preview(Map<String, String> form) {
		JsonObject l = new JsonObject();
		for (Map.Entry<String, String> e : form.entrySet()) {
			l.addProperty(e.getKey(), e.getValue());
		}
		return render(l, "1");
	}

	private static String render(JsonObject l, String status) {
		List<String> lines = new ArrayList<String>();
		line(lines, "", str(l, "subtitle"));
		img(lines, cover(l));
		line(lines, "", str(l, "summary"));
		line(lines, "标签：", str(l, "label"));
		if (!status.equals("1")) {
			lines.add(status.equals("2") ? "该传单已停用" : "该传单已到期");
		}
		for (JsonElement g : array(str(l, "contentlist"))) {
			if (g.isJsonObject()) {
				line(lines, "商品：", str(g.getAsJsonObject(), "name") + " " + str(g.getAsJsonObject(), "price"));
			}
		}
		for (JsonElement v : array(str(l, "vote_list"))) {
			if (v.isJsonObject()) {
				line(lines, "投票：", str(v.getAsJsonObject(), "title") + " " + str(v.getAsJsonObject(), "option"));
			}
		}
		line(lines, "活动时间：", str(l, "time"));
		line(lines, "地址：", str(l, "address"));
		line(lines, "费用：", str(l, "fee"));
		line(lines, "", str(l, "activity_des"));
		line(lines, "联系人：", (str(l, "contacts") + " " + str(l, "contact_tel")).trim());
		return html(str(l, "title"), lines);
	}
}
