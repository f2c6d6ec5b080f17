// Stand-in for the app's backend: the customer book (customer_management/*, data/change_group_name,
// data/change_group, data/change_to_customer). Each member has the group 未分组 first; a group's num is the
// count of its customers.
package standin;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

class Customers extends Area {
	static final String DEFAULT_GROUP = "未分组";
	/** The fields add_customer and edit_customer send, stored as they arrive. */
	static final String[] FIELDS = { "name", "birstday", "sex", "tel", "addr", "profession", "qq", "weixin", "mail",
			"image", "beizhu" };

	Customers(StandInServer s) {
		super(s);
	}

	JsonObject defaultGroup(String uid) {
		for (JsonObject g : s.groups) {
			if (str(g, "uid").equals(uid) && str(g, "default").equals("1")) {
				return g;
			}
		}
		JsonObject g = obj("group_id", nextId(), "uid", uid, "group_name", DEFAULT_GROUP, "default", "1");
		s.groups.add(g);
		return g;
	}

	/** The member's group with that id; the default group for "" or an unknown id when fallback is set. */
	private JsonObject group(String uid, String groupId, boolean fallback) {
		JsonObject g = groupId.length() > 0 ? find(s.groups, "group_id", groupId, uid) : null;
		return g != null || !fallback ? g : defaultGroup(uid);
	}

	private JsonObject named(String uid, String name) {
		for (JsonObject g : s.groups) {
			if (str(g, "uid").equals(uid) && str(g, "group_name").equals(name)) {
				return g;
			}
		}
		return null;
	}

	@Override
	JsonObject handle(String path, Req r) {
		String uid = r.uid;
		JsonObject c = find(s.customers, "client_id", r.p("client_id"), uid);
		if (path.equals("customer_management/group_list")) {
			List<JsonObject> items = new ArrayList<JsonObject>();
			JsonObject first = defaultGroup(uid);
			for (JsonObject g : s.groups) {
				if (str(g, "uid").equals(uid)) {
					int n = 0;
					for (JsonObject o : s.customers) {
						n += str(o, "group_id").equals(str(g, "group_id")) ? 1 : 0;
					}
					items.add(g == first ? 0 : items.size(),
							obj("group_id", str(g, "group_id"), "group_name", str(g, "group_name"), "num", String.valueOf(n)));
				}
			}
			return ok(list(items));
		} else if (path.equals("customer_management/add_group")) {
			if (r.p("group").trim().length() == 0) {
				return fail("请输入分组名称");
			} else if (named(uid, r.p("group")) != null) {
				return fail("该分组已存在");
			}
			defaultGroup(uid);
			s.groups.add(obj("group_id", nextId(), "uid", uid, "group_name", r.p("group"), "default", "0"));
			return ok();
		} else if (path.equals("data/change_group_name")) {
			JsonObject g = group(uid, r.p("group_id"), false);
			if (g == null) {
				return fail("分组不存在");
			} else if (r.p("group_name").trim().length() == 0) {
				return fail("请输入分组名称");
			} else if (named(uid, r.p("group_name")) != null && named(uid, r.p("group_name")) != g) {
				return fail("该分组已存在");
			}
			g.addProperty("group_name", r.p("group_name"));
			return ok();
		} else if (path.equals("customer_management/del_group")) {
			JsonObject g = group(uid, r.p("group_id"), false);
			if (g == null) {
				return fail("分组不存在");
			} else if (str(g, "default").equals("1")) {
				return fail("默认分组不能删除");
			}
			for (JsonObject o : s.customers) {
				if (str(o, "group_id").equals(str(g, "group_id"))) {
					o.addProperty("group_id", str(defaultGroup(uid), "group_id"));
				}
			}
			s.groups.remove(g);
			return ok();
		} else if (path.equals("customer_management/list_customer")) {
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject o : s.customers) {
				if (str(o, "uid").equals(uid)
						&& (r.p("group_id").length() == 0 || str(o, "group_id").equals(r.p("group_id")))
						&& contains(r.p("key"), o, "name", "tel", "weixin", "mail", "qq")) {
					found.add(o);
				}
			}
			List<JsonObject> items = new ArrayList<JsonObject>();
			for (JsonObject o : pageOf(found, r.p("page"))) {
				items.add(obj("id", str(o, "client_id"), "client_id", str(o, "client_id"), "name", str(o, "name"),
						"phone", str(o, "tel"), "email", str(o, "mail"), "wechat", str(o, "weixin"), "image_url",
						str(o, "image"), "group_id", str(o, "group_id"), "group_name", groupName(o), "num", ""));
			}
			return ok(list(items));
		} else if (path.equals("customer_management/add_customer")) {
			if (r.p("name").trim().length() == 0) {
				return fail("请输入客户姓名");
			}
			JsonObject o = obj("client_id", nextId(), "uid", uid, "time", now());
			for (String k : FIELDS) {
				o.addProperty(k, r.p(k));
			}
			o.addProperty("group_id", str(group(uid, r.p("group_id"), true), "group_id"));
			s.customers.add(o);
			return ok(obj("client_id", str(o, "client_id")));
		} else if (path.equals("customer_management/edit_customer")) {
			if (c == null) {
				return fail("客户不存在");
			}
			for (String k : FIELDS) {
				c.addProperty(k, r.p(k));
			}
			c.addProperty("group_id", str(group(uid, r.p("group_id"), true), "group_id"));
			return ok();
		} else if (path.equals("customer_management/info_customer")) {
			if (c == null) {
				return fail("客户不存在");
			}
			JsonObject o = c.deepCopy();
			o.remove("uid");
			o.addProperty("id", str(c, "client_id"));
			o.addProperty("group_name", groupName(c));
			String[] names = { "phone", "tel", "gender", "sex", "email", "mail", "wechat", "weixin", "address", "addr",
					"job", "profession", "avatar", "image", "remark", "beizhu", "birthday", "birstday" };
			for (int i = 0; i < names.length; i += 2) {
				o.addProperty(names[i], str(c, names[i + 1]));
			}
			// The add and edit screens send the company in birstday, the one field they have no input for.
			o.addProperty("company", str(c, "birstday"));
			return ok(o);
		} else if (path.equals("customer_management/del_customer")) {
			if (c == null) {
				return fail("客户不存在");
			}
			s.customers.remove(c);
			return ok();
		} else if (path.equals("data/change_group")) {
			JsonObject g = group(uid, r.p("group_id"), false);
			if (c == null) {
				return fail("客户不存在");
			} else if (g == null) {
				return fail("分组不存在");
			}
			c.addProperty("group_id", str(g, "group_id"));
			return ok();
		} else if (path.equals("data/change_to_customer")) {
			return fromLeaflet(r);
		}
		return null;
	}

	private String groupName(JsonObject customer) {
		return str(find(s.groups, "group_id", str(customer, "group_id"), null), "group_name");
	}

	/** type "1": id is a registration (data/activity_registration); type "2": an order (data/goods_order_list). */
	private JsonObject fromLeaflet(Req r) {
		JsonObject from = find(r.p("type").equals("1") ? s.signups : r.p("type").equals("2") ? s.orders
				: new ArrayList<JsonObject>(), "id", r.p("id"), null);
		JsonObject l = from == null ? null : s.leaflets.get(str(from, "leaflet_id"));
		JsonObject g = group(r.uid, r.p("group_id"), r.p("group_id").length() == 0);
		if (l == null || !str(l, "uid").equals(r.uid)) {
			return fail(r.p("type").equals("1") ? "报名信息不存在" : "订单不存在");
		} else if (g == null) {
			return fail("分组不存在");
		}
		JsonObject o = obj("client_id", nextId(), "uid", r.uid, "time", now());
		for (String k : FIELDS) {
			o.addProperty(k, str(from, k));
		}
		o.addProperty("name", r.p("name").length() > 0 ? r.p("name") : str(from, "name"));
		o.addProperty("tel", r.p("type").equals("1") ? str(from, "tel") : str(from, "phone"));
		o.addProperty("beizhu", str(from, "remark"));
		o.addProperty("group_id", str(g, "group_id"));
		o.addProperty("source", (r.p("type").equals("1") ? "signup " : "order ") + r.p("id"));
		s.customers.add(o);
		return ok(obj("client_id", str(o, "client_id")));
	}
}
