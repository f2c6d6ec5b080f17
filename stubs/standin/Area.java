// Stand-in for the app's backend (http://api.example/index.php/...): the base of the handler groups,
// with the request and the reply envelope {"result":"1"|"-1"|other,"msg":..,"data":..} that the tasks parse.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

/**
 * One group of paths. handle answers a path of its group, or null for a path it does not serve.
 */
abstract class Area {
	static final int PAGE_SIZE = 20;
	/** Share channels: reply key, the from= value of the shared link, and the name shown in analyses. */
	static final String[][] CHANNELS = { { "weixin_web", "wx", "微信" }, { "qq_web", "qq", "QQ" },
			{ "sina_web", "sina", "新浪微博" }, { "renren_web", "renren", "人人网" }, { "douban_web", "douban", "豆瓣" },
			{ "kaixin_web", "kaixin", "开心网" }, { "copy_web", "copy", "复制链接" } };

	final StandInServer s;

	Area(StandInServer s) {
		this.s = s;
	}

	/** Answers path (without "/index.php/"), or null when this group does not serve it. */
	abstract JsonObject handle(String path, Req r);

	/** HTML of the page /page/kind/id, or null when this group has no such page. */
	String page(String kind, String id) {
		return null;
	}

	/** A form POST (or the multipart upload): its fields, a bare name counting as "". */
	static class Req {
		final String path;
		final Map<String, String> params = new HashMap<String, String>();
		/** The uid the token belongs to, set once the token is checked. */
		String uid = "";
		String fileName;
		byte[] file;

		Req(String path) {
			this.path = path;
		}

		String p(String name) {
			String v = params.get(name);
			return v == null ? "" : v;
		}
	}

	static JsonObject reply(String result, String msg, JsonElement data) {
		JsonObject o = new JsonObject();
		o.addProperty("result", result);
		o.addProperty("msg", msg);
		o.add("data", data);
		return o;
	}

	static JsonObject ok(JsonElement data) {
		return reply("1", "", data);
	}

	static JsonObject ok() {
		return ok(new JsonPrimitive(""));
	}

	static JsonObject fail(String msg) {
		return reply("0", msg, new JsonPrimitive(""));
	}

	/** An object of string pairs: obj("a", "1", "b", "2"). */
	static JsonObject obj(String... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			o.addProperty(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
		}
		return o;
	}

	/** A value as text: "" when missing or null, the JSON text when it is an object or array. */
	static String str(JsonObject o, String key) {
		if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
			return "";
		}
		JsonElement e = o.get(key);
		return e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	/** Copies the form fields into a record, leaving out the named ones. */
	static void copy(Req r, JsonObject into, String... skip) {
		for (Map.Entry<String, String> e : r.params.entrySet()) {
			boolean skipped = false;
			for (String k : skip) {
				skipped |= k.equals(e.getKey());
			}
			if (!skipped) {
				into.addProperty(e.getKey(), e.getValue());
			}
		}
	}

	/** JSON text the app built by concatenation; null when it does not parse. */
	static JsonElement parse(String text) {
		try {
			return text.length() == 0 ? null : JsonParser.parseString(text);
		} catch (RuntimeException e) {
			return null;
		}
	}

	static JsonArray array(String text) {
		JsonElement e = parse(text);
		return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
	}

	static JsonObject list(List<JsonObject> items) {
		JsonArray a = new JsonArray();
		for (JsonObject o : items) {
			a.add(o);
		}
		JsonObject data = new JsonObject();
		data.add("list", a);
		return data;
	}

	/** Page n (from 1) of 20. */
	static List<JsonObject> pageOf(List<JsonObject> items, String page) {
		int n = 1;
		try {
			n = Math.max(1, Integer.parseInt(page.trim()));
		} catch (NumberFormatException e) {
			// page 1
		}
		int from = Math.min(items.size(), (n - 1) * PAGE_SIZE);
		return new ArrayList<JsonObject>(items.subList(from, Math.min(items.size(), from + PAGE_SIZE)));
	}

	static JsonObject find(List<JsonObject> items, String key, String value, String uid) {
		for (JsonObject o : items) {
			if (str(o, key).equals(value) && (uid == null || str(o, "uid").equals(uid))) {
				return o;
			}
		}
		return null;
	}

	static void removeWhere(List<JsonObject> items, String key, String value) {
		for (Iterator<JsonObject> it = items.iterator(); it.hasNext();) {
			if (str(it.next(), key).equals(value)) {
				it.remove();
			}
		}
	}

	static boolean contains(String keyword, JsonObject o, String... keys) {
		if (keyword.length() == 0) {
			return true;
		}
		for (String k : keys) {
			if (str(o, k).contains(keyword)) {
				return true;
			}
		}
		return false;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String day(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
	}

	String nextId() {
		return String.valueOf(++s.seq);
	}

	/** The 7 share links of a page, one per channel. */
	JsonObject shares(String kind, String id) {
		JsonObject o = new JsonObject();
		for (String[] ch : CHANNELS) {
			o.addProperty(ch[0], s.pageUrl(kind, id) + "?from=" + ch[1]);
		}
		return o;
	}

	static String regionName(JsonArray items, String id) {
		for (JsonElement e : items) {
			if (str(e.getAsJsonObject(), "id").equals(id)) {
				return str(e.getAsJsonObject(), "name");
			}
		}
		return "";
	}

	/** Adds province_name, city_name and district_name for the record's ids. */
	void regionNames(JsonObject rec, JsonObject out) {
		String pid = str(rec, "province_id");
		String cid = str(rec, "city_id");
		JsonObject cities = s.data.getAsJsonObject("city");
		JsonObject districts = s.data.getAsJsonObject("district");
		out.addProperty("province_id", pid);
		out.addProperty("province_name", regionName(s.data.getAsJsonArray("province"), pid));
		out.addProperty("city_id", cid);
		out.addProperty("city_name", cities.has(pid) ? regionName(cities.getAsJsonArray(pid), cid) : "");
		out.addProperty("district_id", str(rec, "district_id"));
		out.addProperty("district_name",
				districts.has(cid) ? regionName(districts.getAsJsonArray(cid), str(rec, "district_id")) : "");
	}

	int views(String kind, String key) {
		int n = 0;
		for (JsonObject v : s.views) {
			n += str(v, "type").equals(kind) && str(v, "key").equals(key) ? 1 : 0;
		}
		return n;
	}

	/**
	 * The analysis the statistics screen reads: formFirst = page views per share channel, formSecongd =
	 * the last 7 days, cyydata the interactions (acts, by their "time") and fwydata the page views.
	 */
	JsonObject analysis(String kind, String key, String since, List<JsonObject> acts) {
		int total = 0;
		Map<String, Integer> byChannel = new HashMap<String, Integer>();
		for (JsonObject v : s.views) {
			if (str(v, "type").equals(kind) && str(v, "key").equals(key)) {
				total++;
				Integer n = byChannel.get(str(v, "from"));
				byChannel.put(str(v, "from"), n == null ? 1 : n + 1);
			}
		}
		JsonArray first = new JsonArray();
		first.add(obj("xdata", "直接访问", "ydata", String.valueOf(total - sum(byChannel))));
		for (String[] ch : CHANNELS) {
			Integer n = byChannel.get(ch[1]);
			first.add(obj("xdata", ch[2], "ydata", String.valueOf(n == null ? 0 : n)));
		}
		JsonArray second = new JsonArray();
		for (int i = 6; i >= 0; i--) {
			String d = day(System.currentTimeMillis() - i * 86400000L);
			int a = 0;
			int v = 0;
			for (JsonObject o : acts) {
				a += str(o, "time").startsWith(d) ? 1 : 0;
			}
			for (JsonObject o : s.views) {
				v += str(o, "type").equals(kind) && str(o, "key").equals(key) && str(o, "time").startsWith(d) ? 1 : 0;
			}
			second.add(obj("xdata", d.substring(5), "cyydata", String.valueOf(a), "fwydata", String.valueOf(v)));
		}
		JsonObject data = obj("notice", "累计浏览" + total + "次，互动" + acts.size() + "次", "time", since);
		data.add("formFirst", first);
		data.add("formSecongd", second);
		return ok(data);
	}

	private static int sum(Map<String, Integer> byChannel) {
		int n = 0;
		for (String[] ch : CHANNELS) {
			n += byChannel.containsKey(ch[1]) ? byChannel.get(ch[1]) : 0;
		}
		return n;
	}

	static String esc(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** A small HTML page: title, then lines of text (already escaped where needed). */
	static String html(String title, List<String> lines) {
		StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">");
		b.append("<meta name=\"viewport\" content=\"width=device-width\"><title>").append(esc(title));
		b.append("</title></head><body><h1>").append(esc(title)).append("</h1>\n");
		for (String line : lines) {
			b.append("<p>").append(line).append("</p>\n");
		}
		return b.append("</body></html>").toString();
	}

	static void line(List<String> lines, String label, String value) {
		if (value.length() > 0) {
			lines.add(esc(label + value));
		}
	}

	static void img(List<String> lines, String url) {
		if (url.startsWith("http")) {
			lines.add("<img src=\"" + esc(url) + "\" style=\"max-width:100%\">");
		}
	}
}
