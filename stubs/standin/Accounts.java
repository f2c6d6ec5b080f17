// Stand-in for the app's backend: accounts (user/*), upload, reference data (common_data/*), notices,
// feedback, unread count, push, alert settings, fees and payment orders, the update check, and the
// visitor paths for notices and page views.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class Accounts extends Area {
	private final Random random = new Random();

	Accounts(StandInServer s) {
		super(s);
	}

	@Override
	JsonObject handle(String path, Req r) {
		if (path.equals("user/send_message")) {
			return sendCode(r.p("tel"), r.p("type"));
		} else if (path.equals("user/check_verification_code")) {
			if (!r.p("msgNum").equals(s.codes.get(r.p("tel") + "/1")) || r.p("msgNum").length() == 0) {
				return fail("验证码错误");
			}
			s.verified.add(r.p("tel"));
			return ok();
		} else if (path.equals("user/register")) {
			return register(r);
		} else if (path.equals("user/login")) {
			return login(r);
		} else if (path.equals("user/logout")) {
			s.tokens.remove(r.p("token"));
			s.retired.put(r.p("token"), "您已退出登录，请重新登录");
			return ok();
		} else if (path.equals("user/forget_password")) {
			JsonObject u = s.userByName(r.p("tel"));
			if (u == null) {
				return fail("该手机号未注册");
			} else if (!r.p("msgNum").equals(s.codes.get(r.p("tel") + "/2")) || r.p("msgNum").length() == 0) {
				return fail("验证码错误");
			}
			u.addProperty("pass", r.p("pass"));
			s.codes.remove(r.p("tel") + "/2");
			return ok();
		} else if (path.equals("upload")) {
			if (r.file == null) {
				return fail("没有收到文件");
			}
			String name = r.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
			String key = "/upload/" + nextId() + "/" + (name.length() == 0 ? "file" : name);
			s.files.put(key, r.file);
			return ok(obj("url", s.url() + key));
		} else if (path.equals("common_data/province")) {
			return region("province", s.data.getAsJsonArray("province"));
		} else if (path.equals("common_data/city")) {
			return region("city", s.data.getAsJsonObject("city").getAsJsonArray(r.p("province_id")));
		} else if (path.equals("common_data/district")) {
			return region("district", s.data.getAsJsonObject("district").getAsJsonArray(r.p("city_id")));
		} else if (path.equals("common_data/industry")) {
			return region("industry", s.data.getAsJsonArray("industry"));
		} else if (path.equals("notice/index")) {
			List<JsonObject> mine = new ArrayList<JsonObject>();
			for (JsonObject n : s.notices) {
				if (str(n, "uid").equals(r.uid)) {
					mine.add(0, n);
				}
			}
			List<JsonObject> items = new ArrayList<JsonObject>();
			for (JsonObject n : pageOf(mine, r.p("page"))) {
				n.addProperty("read", "1");
				items.add(obj("notice_id", str(n, "notice_id"), "title", str(n, "title"), "detail", str(n, "detail"),
						"time", str(n, "time")));
			}
			return ok(list(items));
		} else if (path.equals("notice/del")) {
			if (find(s.notices, "notice_id", r.p("notice_id"), r.uid) == null) {
				return fail("通知不存在");
			}
			s.notices.remove(find(s.notices, "notice_id", r.p("notice_id"), r.uid));
			return ok();
		} else if (path.equals("notice/add_suggestion")) {
			if (r.p("content").trim().length() == 0) {
				return fail("请输入反馈内容");
			}
			s.suggestions.add(obj("uid", r.uid, "content", r.p("content"), "time", now()));
			return ok();
		} else if (path.equals("data/have_unread_messages")) {
			return ok(obj("num", String.valueOf(unread(r.uid))));
		} else if (path.equals("api/bd_push")) {
			JsonObject push = obj("uid", r.uid, "type", r.p("type"), "time", now());
			s.pushes.add(push);
			return ok(push.deepCopy());
		} else if (path.equals("not_disturb/get_date")) {
			JsonObject set = s.settings.get(r.uid);
			return ok(set != null ? set.deepCopy()
					: obj("is_receive", "1", "is_disturb", "2", "start_time", "", "end_time", ""));
		} else if (path.equals("not_disturb/upload_date")) {
			s.settings.put(r.uid, obj("is_receive", r.p("is_receive"), "is_disturb", r.p("is_disturb"), "start_time",
					r.p("start_time"), "end_time", r.p("end_time")));
			return ok();
		} else if (path.equals("leaflets/api_get_fee")) {
			return ok(s.data.getAsJsonObject("fee").deepCopy());
		} else if (path.equals("data/free_fee")) {
			return ok(obj("tag", s.paid.contains(r.uid) ? "1" : "2"));
		} else if (path.equals("index/alipay_order")) {
			return payOrder(r);
		} else if (path.equals("sysnew")) {
			JsonObject v = s.data.getAsJsonObject("version");
			return ok(obj("update_type", compare(r.p("version"), s.latestVersion) < 0 ? "1" : "2", "version",
					s.latestVersion, "description", str(v, "description"), "download_url", s.url() + str(v, "download")));
		} else if (path.equals("visitor/notice")) {
			return notice(r);
		} else if (path.equals("visitor/view")) {
			return view(r);
		}
		return null;
	}

	private JsonObject sendCode(String tel, String type) {
		if (!tel.matches("1\\d{10}")) {
			return fail("请输入正确的手机号");
		} else if (type.equals("1") && s.userByName(tel) != null) {
			return fail("该手机号已注册");
		} else if (type.equals("2") && s.userByName(tel) == null) {
			return fail("该手机号未注册");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		s.codes.put(tel + "/" + type, code);
		s.lastCodes.put(tel, code);
		// No text message is sent in this stub. The code only goes to standard output, along with
		// the number and the type.
		System.out.println("[stand-in SMS] to " + tel + ": 验证码 " + code + " (type " + type + ")");
		return ok();
	}

	private JsonObject register(Req r) {
		String tel = r.p("tel");
		if (!s.verified.contains(tel)) {
			return fail("请先验证手机号");
		} else if (s.userByName(tel) != null) {
			return fail("该手机号已注册");
		} else if (r.p("user_name").length() == 0 || s.userByName(r.p("user_name")) != null) {
			return fail("该用户名已被使用");
		}
		String uid = nextId();
		s.users.put(uid, obj("uid", uid, "tel", tel, "user_name", r.p("user_name"), "pass", r.p("pass"), "time", now()));
		s.verified.remove(tel);
		s.codes.remove(tel + "/1");
		s.customerArea.defaultGroup(uid);
		return ok(obj("uid", uid, "user_name", r.p("user_name"), "tel", tel));
	}

	private JsonObject login(Req r) {
		JsonObject u = s.userByName(r.p("user_name"));
		if (u == null || !str(u, "pass").equals(r.p("pass"))) {
			return fail("用户名或密码错误");
		}
		String uid = str(u, "uid");
		for (String old : new ArrayList<String>(s.tokens.keySet())) {
			if (s.tokens.get(old).equals(uid)) {
				s.tokens.remove(old);
				s.retired.put(old, "您的账号已在其他设备登录，请重新登录");
			}
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		s.tokens.put(token, uid);
		u.addProperty("user_id", r.p("user_id"));
		u.addProperty("channel_id", r.p("channel_id"));
		u.addProperty("device_type", r.p("device_type"));
		return ok(obj("uid", uid, "token", token, "user_name", str(u, "user_name"), "tel", str(u, "tel")));
	}

	private static JsonObject region(String key, JsonArray items) {
		JsonObject data = new JsonObject();
		data.add(key, items == null ? new JsonArray() : items.deepCopy());
		return ok(data);
	}

	private int unread(String uid) {
		int n = 0;
		for (JsonObject o : s.notices) {
			n += str(o, "uid").equals(uid) && !str(o, "read").equals("1") ? 1 : 0;
		}
		for (JsonObject o : s.exchanges) {
			n += str(o, "uid").equals(uid) && !str(o, "read").equals("1") ? 1 : 0;
		}
		for (JsonObject o : s.messages) {
			JsonObject l = s.leaflets.get(str(o, "leaflet_id"));
			n += l != null && str(l, "uid").equals(uid) && !str(o, "read").equals("1") ? 1 : 0;
		}
		return n;
	}

	/** type "1" days, "2" months, "3" years, num of them; the fee is the price times num. */
	private JsonObject payOrder(Req r) {
		JsonObject l = s.leaflets.get(r.p("chuandan_id"));
		String price = r.p("type").equals("1") ? "day_price" : r.p("type").equals("2") ? "month_price"
				: r.p("type").equals("3") ? "year_price" : null;
		int num;
		try {
			num = Integer.parseInt(r.p("num").trim());
		} catch (NumberFormatException e) {
			num = 0;
		}
		if (l == null || !str(l, "uid").equals(r.uid)) {
			return fail("传单不存在");
		} else if (price == null || num < 1) {
			return fail("请选择续费时长");
		}
		double fee = Double.parseDouble(str(s.data.getAsJsonObject("fee"), price)) * num;
		// This stub only records an unpaid order and never calls a payment service, so nothing
		// here marks the order as paid.
		String orderId = "SI" + now().replaceAll("\\D", "") + nextId();
		s.payOrders.add(obj("order_id", orderId, "uid", r.uid, "chuandan_id", r.p("chuandan_id"), "type", r.p("type"),
				"num", String.valueOf(num), "fee", String.format("%.2f", fee), "status", "unpaid", "time", now()));
		return ok(obj("order_id", orderId, "fee", String.format("%.2f", fee)));
	}

	private static int compare(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = number(i < x.length ? x[i] : "0") - number(i < y.length ? y[i] : "0");
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static int number(String part) {
		try {
			return Integer.parseInt(part.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The member a visitor path names by uid or tel; null when it names none or an unknown one. */
	JsonObject member(Req r) {
		JsonObject u = s.users.get(r.p("uid"));
		return u != null ? u : s.userByName(r.p("tel"));
	}

	private JsonObject notice(Req r) {
		List<JsonObject> to = new ArrayList<JsonObject>();
		if (r.p("uid").length() == 0 && r.p("tel").length() == 0) {
			to.addAll(s.users.values());
		} else if (member(r) != null) {
			to.add(member(r));
		} else {
			return fail("用户不存在");
		}
		if (r.p("title").length() == 0) {
			return fail("标题不能为空");
		}
		List<String> ids = new ArrayList<String>();
		for (JsonObject u : to) {
			ids.add(nextId());
			s.notices.add(obj("notice_id", ids.get(ids.size() - 1), "uid", str(u, "uid"), "title", r.p("title"),
					"detail", r.p("detail"), "time", now().substring(0, 10), "read", "0"));
		}
		JsonObject data = new JsonObject();
		data.add("notice_id", StandInServer.GSON.toJsonTree(ids));
		return ok(data);
	}

	private JsonObject view(Req r) {
		String type = r.p("type");
		String key = type.equals("leaflet") ? r.p("id") : member(r) == null ? "" : str(member(r), "uid");
		boolean found = type.equals("leaflet") ? s.leaflets.containsKey(key)
				: type.equals("card") ? s.cards.containsKey(key) : type.equals("yellow") && s.yellowPages.containsKey(key);
		if (!found) {
			return fail("页面不存在");
		}
		s.views.add(obj("type", type, "key", key, "from", r.p("from"), "time", now()));
		return ok(obj("views", String.valueOf(views(type, key))));
	}
}
