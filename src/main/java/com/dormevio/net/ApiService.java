/*
 * Contract for every server call: each method takes only strings and hands back the reply body as
 * text, leaving parsing to the caller. All arguments share the String type, so the compiler cannot
 * catch a swapped pair, and arguments must follow the declared order exactly. No checked
 * exceptions are declared, so failure can surface only through the return value or an unchecked
 * exception.
 */
package com.dormevio.net;

/**
 * 服务器接口，各方法返回服务器回复的 JSON 文本
 */
public interface ApiService {

	/**
	 * Receives the file as a path string, not as its contents.
	 */
	String uploadImage(String filePath);

	String sendMessage(String tel, String type);

	String register(String phone, String username, String password);

	/**
	 * Four ids in a row, all strings: answer_id and message_id are easy to swap without a compile
	 * error.
	 */
	String deleteMessage(String id, String uid, String answer_id, String message_id);

	String login(String name, String password, String user_id, String channel_id, String device_type);

	/**
	 * chuandan_id comes first but the registrant's id comes last, after all the contact fields.
	 */
	String editActivityRegistration(String chuandan_id, String name, String tel, String weixin, String tax,
			String landline, String mail, String qq, String time, String id);

	/**
	 * contentlist is a single string, so the caller must serialize the whole product list before
	 * the call.
	 */
	String addGoodsLeaflets(String uid, String logo, String title, String subtitle, String image, String label,
			String summary, String location, String contact, String code, String code_num, String type,
			String contentlist, String leaflets_type);

	String manageYellowPage(String uid, String company, String logo, String license, String business_id,
			String companyintro, String image, String address, String province_id, String city_id,
			String district_id, String map, String if_business_card, String person, String biaoqian);

	String manageBusinessCard(String uid, String company, String logo, String name, String position,
			String mobile_phone, String fixed_phone, String fax, String email, String website, String web_yellow,
			String webchat, String address, String province_id, String city_id, String district_id, String map,
			String qianming, String weixin);

	/**
	 * Unlike addActivityLeaflets, this takes the leaflet id second and sortID last, and has no
	 * leaflets_type, contacts, contact_tel or end_time.
	 */
	String editActivityLeaflets(String uid, String id, String logo, String title, String subtitle, String image,
			String label, String summary, String location, String contact, String code, String code_num, String type,
			String address, String province_id, String city_id, String district_id, String time, String choose_way,
			String fee, String activity_des, String sortID);

	String addActivityLeaflets(String uid, String logo, String title, String subtitle, String image,
			String label, String summary, String location, String contact, String code, String code_num, String type,
			String address, String province_id, String city_id, String district_id, String time, String choose_way,
			String fee, String activity_des, String leaflets_type, String contacts, String contact_tel, String end_time);

	String fetchProvinces(String uid);

	String checkVerificationCode(String tel, String msgNum);

	String resetPassword(String tel, String pass, String msgNum);

	String listCustomers(String uid, String page, String group_id, String key);

	String listBusinessCards(String uid, String page, String trade_id, String name, String sort_type);

	/**
	 * vote_list is a single string, so the votes must be serialized by the caller.
	 */
	String addVoteLeaflets(String uid, String logo, String title, String subtitle, String image, String label,
			String summary, String location, String contact, String code, String code_num, String type,
			String vote_list, String leaflets_type);

	/**
	 * Same as addCustomer with client_id inserted second; a change to either parameter list should
	 * be mirrored in the other.
	 */
	String editCustomer(String uid, String client_id, String name, String birstday, String sex, String tel,
			String addr, String profession, String group_id, String group_name, String qq, String weixin,
			String mail, String image, String beizhu);

	String fetchIndustries(String uid);

	String fetchCities(String uid, String pid);

	/**
	 * Districts need both the province id and the city id, in that order.
	 */
	String fetchDistricts(String uid, String pid, String cid);

	/**
	 * num is a string, so a count must be converted to text before the call.
	 */
	String createAlipayOrder(String uid, String chuandan_id, String type, String num);

	String listYellowPages(String uid, String page, String trade_id, String name, String sort_type);

	String addCustomer(String uid, String name, String birstday, String sex, String tel, String addr,
			String profession, String group_id, String group_name, String qq, String weixin, String mail,
			String image, String beizhu);

	/**
	 * Edit form of addGoodsLeaflets: id comes second, and sortID takes the last place where add
	 * has leaflets_type.
	 */
	String editGoodsLeaflets(String uid, String id, String logo, String title, String subtitle, String image,
			String label, String summary, String location, String contact, String code, String code_num, String type,
			String contentlist, String sortID);

	String logout(String uid);

	String listMyLeaflets(String uid, String page);

	String listGoodsOrders(String uid, String shop_id, String keyword);

	String listLeaflets(String uid, String page, String trade_id, String name, String sort_type);

	/**
	 * Edit form of addVoteLeaflets, with id second and sortID last in place of leaflets_type.
	 */
	String editVoteLeaflets(String uid, String id, String logo, String title, String subtitle, String image,
			String label, String summary, String location, String contact, String code, String code_num, String type,
			String vote_list, String sortID);

	String fetchFee(String uid);

	String deleteMyLeaflets(String uid, String id);

	String changeGroupName(String uid, String group_id, String group_name);

	String sendChatMessage(String uid, String chuandan_id, String answer_id, String answer_name, String content);

	String fetchBusinessCardManageUrl(String uid);

	String stopMyLeaflets(String uid, String id);

	String changeGroup(String uid, String group_id, String client_id);

	String changeToCustomer(String uid, String id, String group_id, String name, String type);

	String fetchBusinessCard(String uid);

	/**
	 * Takes the leaflet id before uid, the reverse of most methods here; fetchVoteLeafletsInfo,
	 * fetchActivityLeafletsInfo and fetchLeafletsInfo share this order.
	 */
	String fetchGoodsLeafletsInfo(String id, String uid);

	String deleteActivity(String uid, String id, String chuandan_id);

	/**
	 * is_receive and is_disturb are passed as strings, not booleans.
	 */
	String uploadNotDisturbDate(String uid, String is_receive, String is_disturb, String start_time,
			String end_time);

	String fetchBusinessCardAnalysis(String uid);

	String fetchVoteLeafletsInfo(String id, String uid);

	String changeBusinessCardEachOther(String uid, String page, String key);

	String fetchYellowPageManageUrl(String uid);

	String fetchActivityLeafletsInfo(String id, String uid);

	String fetchYellowPage(String uid);

	String fetchLeafletsInfo(String id, String uid);

	String fetchYellowPageAnalysis(String uid);

	String fetchLeafletsAnalysis(String uid, String chuandan_id);

	/**
	 * Takes only the vote id, with no uid.
	 */
	String fetchVoteAnalysis(String id);

	/**
	 * No uid here either: the activity id and a search keyword only.
	 */
	String fetchActivityRegistrations(String id, String keyword);

	String listGroups(String uid);

	String fetchMessages(String uid, String id);

	/**
	 * The only argument is the app's version string.
	 */
	String checkSystemUpdate(String version);

	String listGoods(String uid, String chuandan_id);

	String fetchFreeFee(String uid);

	String addGroup(String uid, String group);

	String fetchLeafletCategories(String uid);

	String deleteGroup(String uid, String group_id);

	String fetchYellowWeb(String uid);

	String fetchCustomerInfo(String uid, String client_id);

	String hasUnreadMessages(String uid);

	String deleteCustomer(String uid, String client_id);

	String fetchNotDisturbDate(String uid);

	String listNotices(String uid, String page);

	String deleteNotice(String uid, String notice_id);

	String addSuggestion(String uid, String content);

	String deleteBusinessCardExchange(String uid, String id);

	/**
	 * type comes before uid, unlike the other uid-taking calls.
	 */
	String pushMessage(String type, String uid);
}
