/*
 * Sends the app's requests to one backend and returns each raw response body as a string. Each
 * endpoint method packs its arguments into an ordered list of form fields and passes it, with a
 * fixed URL, to post, which sends a UTF-8 form POST through a fresh Apache HttpClient. Image
 * upload instead goes through uploadFile, which builds a multipart request by hand over
 * HttpURLConnection. Both routes pass the URL through serverUrl, so the dormevio.server system
 * property redirects all of them. Both turn failures into small result-code strings instead of
 * exceptions. Most endpoints also add the static TabFragMainActivity.token, and passwords are sent
 * only as md5 hex.
 */
package com.dormevio.net;

import com.dormevio.activity.TabFragMainActivity;
import com.dormevio.common.Logger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * The only field is the static log tag. Each request creates and releases its own HTTP client or
 * connection, so one call's connection state never leaks into another; the shared input across
 * calls is the static TabFragMainActivity.token.
 */
public class ServerApiClient implements ApiService {
	/**
	 * Log tag, the simple class name, passed to Logger by the request methods and by post.
	 */
	private static final String TAG = ServerApiClient.class.getSimpleName();

	/**
	 * Returns the MD5 of the UTF-8 bytes of data as 32 lowercase hex digits. register, login and
	 * resetPassword all hash passwords through it, so the value sent at login matches the one sent
	 * at registration or reset. A null data throws NullPointerException at getBytes, which neither
	 * catch clause below handles, so it reaches the caller.
	 */
	public static String md5(String data) {// MD5加密

		MessageDigest md = null;
		try {
			// getInstance throws NoSuchAlgorithmException if the runtime has no MD5 provider; that
			// case is handled below by ending the process.
			md = MessageDigest.getInstance("MD5");

			md.reset();

			// Encoding explicitly as UTF-8 keeps the digest of non-ASCII passwords the same
			// whatever the device's default charset is.
			md.update(data.getBytes("UTF-8"));

		} catch (NoSuchAlgorithmException noSuchAlgorithmException) {
			Logger.debug("TAG", "NoSuchAlgorithmException caught!");
			// System.exit(-1) ends the whole process, so the code after the try block never runs
			// with md still null from this branch.
			System.exit(-1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Collects two hex characters per digest byte.
		StringBuffer stringBuffer = new StringBuffer();
		// digest() finishes the hash, returns 16 bytes for MD5 and resets the instance.
		byte[] byteArray = md.digest();
		for (int i = 0; i < byteArray.length; i++) {
			// 0xFF & widens the signed byte to 0..255 before conversion, so byte -1 becomes 255
			// and gives "ff" rather than "ffffffff". Values below 16 give a single digit, so a
			// zero is prefixed: 0x0A gives "a", written as "0a". This keeps every byte exactly two
			// characters wide, so the result is always 32 characters.
			if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
				stringBuffer.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
			} else {
				stringBuffer.append(Integer.toHexString(0xFF & byteArray[i]));
			}
		}

		// Integer.toHexString already yields lowercase letters, so the result matches what
		// toLowerCase returns.
		return stringBuffer.toString().toLowerCase();

	}

	/**
	 * 设置了系统属性 dormevio.server 时，用它替换地址中的 http://api.example（预览页的网址也用它）
	 */
	public static String serverUrl(String url) {
		// The property is read on every call, so setting or clearing it at runtime affects all
		// later requests without recreating this client.
		String server = System.getProperty("dormevio.server");
		// String.replace substitutes every occurrence of the prefix. A URL that lacks it, or a
		// null URL, comes back unchanged. With the property set to S, the login URL becomes S
		// followed by /index.php/user/login.
		return server == null || url == null ? url : url.replace("http://api.example", server);
	}

	/**
	 * Sends the file at filePath as one multipart/form-data part named file and returns the first
	 * line of the response body. Any exception gives "{'result':103}". That includes a missing
	 * file, a failed connection, or an HTTP status of 400 or above, for which getInputStream
	 * throws.
	 */
	private String uploadFile(String url, String filePath) {

		// CRLF ends each header line and each boundary line, as the multipart format requires.
		String end = "\r\n";

		String twoHyphens = "--";

		// The boundary appears verbatim in the Content-Type header and in the opening and closing
		// delimiter lines below, so all three must stay identical.
		String boundary = "******";

		try {

			URL urlObj = new URL(serverUrl(url));

			// openConnection only creates the connection object; nothing goes on the wire until
			// getOutputStream.
			HttpURLConnection con = (HttpURLConnection) urlObj.openConnection();

			con.setDoInput(true);

			// doOutput must be enabled before getOutputStream is called, or the request body
			// cannot be written.
			con.setDoOutput(true);

			con.setUseCaches(false);

			// The request method has to be set before the connection opens; HttpURLConnection
			// rejects changes after that point.
			con.setRequestMethod("POST");

			con.setRequestProperty("Connection", "Keep-Alive");

			con.setRequestProperty("Charset", "UTF-8");

			// Declares the boundary the server uses to split the body into parts.
			con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

			// getOutputStream opens the connection, so every setRequestProperty call has to come
			// before this line.
			DataOutputStream ds = new DataOutputStream(con.getOutputStream());
			try {

				// Opening delimiter: two hyphens, the boundary, then CRLF, giving "--******"
				// followed by CRLF.
				ds.writeBytes(twoHyphens + boundary + end);

				// The filename is the text after the last '/': "/sdcard/dcim/a.jpg" gives "a.jpg".
				// A path with no '/' gives lastIndexOf -1, plus 1 is 0, so the whole path is used.
				// writeBytes emits only the low eight bits of each char.
				ds.writeBytes("Content-Disposition: form-data; "

				+ "name=\"file\"; filename=\"" + filePath.substring(filePath.lastIndexOf("/") + 1) + "\"" + end);

				// An empty line ends the part headers. No per-part Content-Type is sent, so the
				// part carries only its name and filename.
				ds.writeBytes(end);

				FileInputStream fStream = new FileInputStream(filePath);
				try {

					int bufferSize = 8192;
					// The file is copied in 8192-byte chunks, so memory use stays fixed however
					// large the file is.
					byte[] buffer = new byte[bufferSize];

					int length = -1;

					// read returns -1 at end of file. The length of each read bounds the write, so
					// a short final chunk is not padded with stale bytes left in the buffer.
					while ((length = fStream.read(buffer)) != -1) {

						ds.write(buffer, 0, length);

					}
				} finally {
					// Closed in finally, so the file handle is released even if writing to the
					// network fails partway.
					fStream.close();
				}

				// This CRLF belongs to the closing delimiter, not to the file content; without it
				// the server would not recognise the boundary line.
				ds.writeBytes(end);

				// The closing delimiter ends with two more hyphens, "--******--" followed by CRLF,
				// marking the last part.
				ds.writeBytes(twoHyphens + boundary + twoHyphens + end);

				// Pushes any buffered bytes out before the response is requested.
				ds.flush();

				// getInputStream completes the request and waits for the response. For a status of
				// 400 or above it throws, which leads to the catch below.
				InputStream is = con.getInputStream();

				InputStreamReader isr = new InputStreamReader(is, "utf-8");

				BufferedReader br = new BufferedReader(isr);

				// Only the first line is read, so a multi-line body is cut to that line. An empty
				// body makes readLine return null, and that null is what the method returns.
				String result = br.readLine();

				is.close();

				return result;
			} finally {
				// The finally runs after the result is computed, so the output stream closes on
				// both the success and the failure path.
				ds.close();
			}

		} catch (Exception e) {

			e.printStackTrace();

			// Same string post returns for general failures, so callers handle one failure shape
			// from both routes.
			return "{'result':103}";

		}

	}

	/**
	 * Uploads the image file through uploadFile rather than post. It therefore gets multipart
	 * encoding and the first-line-only response, and sends no token.
	 */
	@Override
	public String uploadImage(String filePath) {
		Logger.debug(TAG, "do upload");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("image", filePath));
		return uploadFile("http://api.example/index.php/upload", filePath);
	}

	/**
	 * Sends tel and type to user/send_message. No session token is included, unlike most endpoints
	 * here.
	 */
	@Override
	public String sendMessage(String tel, String type) {
		Logger.debug(TAG, "do user/send_message");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("tel", tel));
		params.add(new BasicNameValuePair("type", type));
		return post("http://api.example/index.php/user/send_message", params);
	}

	/**
	 * Sends the phone argument under the field name tel. The password goes only as its md5 hex,
	 * under pass, and no token is included.
	 */
	@Override
	public String register(String phone, String username, String password) {
		Logger.debug(TAG, "do user/register");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("tel", phone));
		params.add(new BasicNameValuePair("user_name", username));
		params.add(new BasicNameValuePair("pass", md5(password)));
		return post("http://api.example/index.php/user/register", params);
	}

	/**
	 * Sends the token plus four identifiers. Argument order (id, uid, answer_id, message_id) is
	 * kept as the field order in the body.
	 */
	@Override
	public String deleteMessage(String id, String uid, String answer_id, String message_id) {
		Logger.debug(TAG, "do index.php/data/del_message");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The static token is read at this moment. A later change to TabFragMainActivity.token
		// does not affect a request already built.
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("answer_id", answer_id));
		params.add(new BasicNameValuePair("message_id", message_id));
		return post("http://api.example/index.php/data/del_message", params);
	}

	/**
	 * The name is sent as user_name and md5(password) as pass, the same hashing register and
	 * resetPassword use. user_id, channel_id and device_type pass through unchanged, and no token
	 * is included.
	 */
	@Override
	public String login(String name, String password, String user_id, String channel_id, String device_type) {
		Logger.debug(TAG, "do user/login");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_name", name));
		params.add(new BasicNameValuePair("pass", md5(password)));
		params.add(new BasicNameValuePair("user_id", user_id));
		params.add(new BasicNameValuePair("channel_id", channel_id));
		params.add(new BasicNameValuePair("device_type", device_type));
		return post("http://api.example/index.php/user/login", params);
	}

	/**
	 * Sends its ten fields in argument order, with no token or uid.
	 */
	@Override
	public String editActivityRegistration(String chuandan_id, String name, String tel, String weixin, String tax,
			String landline, String mail, String qq, String time, String id) {
		Logger.debug(TAG, "do index.php/data/edit_activity_registration");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("chuandan_id", chuandan_id));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("tel", tel));
		params.add(new BasicNameValuePair("weixin", weixin));
		params.add(new BasicNameValuePair("tax", tax));
		params.add(new BasicNameValuePair("landline", landline));
		params.add(new BasicNameValuePair("mail", mail));
		params.add(new BasicNameValuePair("qq", qq));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("id", id));
		return post("http://api.example/index.php/data/edit_activity_registration", params);
	}

	/**
	 * The token comes first, then the fields in argument order. Goods leaflets carry contentlist
	 * where vote leaflets carry vote_list.
	 */
	@Override
	public String addGoodsLeaflets(String uid, String logo, String title, String subtitle, String image, String label,
			String summary, String location, String contact, String code, String code_num, String type,
			String contentlist, String leaflets_type) {
		Logger.debug(TAG, "do leaflets/add_goods_leaflets");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("logo", logo));
		params.add(new BasicNameValuePair("title", title));
		params.add(new BasicNameValuePair("subtitle", subtitle));
		params.add(new BasicNameValuePair("image", image));
		params.add(new BasicNameValuePair("label", label));
		params.add(new BasicNameValuePair("summary", summary));
		params.add(new BasicNameValuePair("location", location));
		params.add(new BasicNameValuePair("contact", contact));
		params.add(new BasicNameValuePair("code", code));
		params.add(new BasicNameValuePair("code_num", code_num));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("contentlist", contentlist));
		params.add(new BasicNameValuePair("leaflets_type", leaflets_type));
		return post("http://api.example/index.php/leaflets/add_goods_leaflets", params);
	}

	/**
	 * Sends the token, uid and fifteen yellow-page fields to yellow_page/manage. The field names
	 * match the parameter names, so renaming a parameter does not change the request.
	 */
	@Override
	public String manageYellowPage(String uid, String company, String logo, String license, String business_id,
			String companyintro, String image, String address, String province_id, String city_id,
			String district_id, String map, String if_business_card, String person, String biaoqian) {
		Logger.debug(TAG, "do yellow_page/manage");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("company", company));
		params.add(new BasicNameValuePair("logo", logo));
		params.add(new BasicNameValuePair("license", license));
		params.add(new BasicNameValuePair("business_id", business_id));
		params.add(new BasicNameValuePair("companyintro", companyintro));
		params.add(new BasicNameValuePair("image", image));
		params.add(new BasicNameValuePair("address", address));
		params.add(new BasicNameValuePair("province_id", province_id));
		params.add(new BasicNameValuePair("city_id", city_id));
		params.add(new BasicNameValuePair("district_id", district_id));
		params.add(new BasicNameValuePair("map", map));
		params.add(new BasicNameValuePair("if_business_card", if_business_card));
		params.add(new BasicNameValuePair("person", person));
		params.add(new BasicNameValuePair("biaoqian", biaoqian));
		return post("http://api.example/index.php/yellow_page/manage", params);
	}

	/**
	 * Sends the token, uid and eighteen business-card fields to business_card/manage. The address
	 * fields province_id, city_id and district_id are the same trio the common_data lookups take.
	 */
	@Override
	public String manageBusinessCard(String uid, String company, String logo, String name, String position,
			String mobile_phone, String fixed_phone, String fax, String email, String website, String web_yellow,
			String webchat, String address, String province_id, String city_id, String district_id, String map,
			String qianming, String weixin) {
		Logger.debug(TAG, "do business_card/manage");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("company", company));
		params.add(new BasicNameValuePair("logo", logo));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("position", position));
		params.add(new BasicNameValuePair("mobile_phone", mobile_phone));
		params.add(new BasicNameValuePair("fixed_phone", fixed_phone));
		params.add(new BasicNameValuePair("fax", fax));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("website", website));
		params.add(new BasicNameValuePair("web_yellow", web_yellow));
		params.add(new BasicNameValuePair("webchat", webchat));
		params.add(new BasicNameValuePair("address", address));
		params.add(new BasicNameValuePair("province_id", province_id));
		params.add(new BasicNameValuePair("city_id", city_id));
		params.add(new BasicNameValuePair("district_id", district_id));
		params.add(new BasicNameValuePair("map", map));
		params.add(new BasicNameValuePair("qianming", qianming));
		params.add(new BasicNameValuePair("weixin", weixin));
		return post("http://api.example/index.php/business_card/manage", params);
	}

	/**
	 * Edit form of addActivityLeaflets. It adds id and sortID and has no leaflets_type, contacts,
	 * contact_tel or end_time. It posts to leaflets/edit_activity_leaflets.
	 */
	@Override
	public String editActivityLeaflets(String uid, String id, String logo, String title, String subtitle, String image,
			String label, String summary, String location, String contact, String code, String code_num, String type,
			String address, String province_id, String city_id, String district_id, String time, String choose_way,
			String fee, String activity_des, String sortID) {
		Logger.debug(TAG, "do index.php/leaflets/see_activity_leaflets");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("logo", logo));
		params.add(new BasicNameValuePair("title", title));
		params.add(new BasicNameValuePair("subtitle", subtitle));
		params.add(new BasicNameValuePair("image", image));
		params.add(new BasicNameValuePair("label", label));
		params.add(new BasicNameValuePair("summary", summary));
		params.add(new BasicNameValuePair("location", location));
		params.add(new BasicNameValuePair("contact", contact));
		params.add(new BasicNameValuePair("code", code));
		params.add(new BasicNameValuePair("code_num", code_num));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("address", address));
		params.add(new BasicNameValuePair("province_id", province_id));
		params.add(new BasicNameValuePair("city_id", city_id));
		params.add(new BasicNameValuePair("district_id", district_id));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("choose_way", choose_way));
		params.add(new BasicNameValuePair("fee", fee));
		params.add(new BasicNameValuePair("activity_des", activity_des));
		params.add(new BasicNameValuePair("sortID", sortID));
		return post("http://api.example/index.php/leaflets/edit_activity_leaflets", params);
	}

	/**
	 * The largest request here: the token, uid and twenty-three activity fields. It includes
	 * contacts, contact_tel and end_time, which the edit form does not send.
	 */
	@Override
	public String addActivityLeaflets(String uid, String logo, String title, String subtitle, String image,
			String label, String summary, String location, String contact, String code, String code_num, String type,
			String address, String province_id, String city_id, String district_id, String time, String choose_way,
			String fee, String activity_des, String leaflets_type, String contacts, String contact_tel, String end_time) {
		Logger.debug(TAG, "do leaflets/add_activity_leaflets");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("logo", logo));
		params.add(new BasicNameValuePair("title", title));
		params.add(new BasicNameValuePair("subtitle", subtitle));
		params.add(new BasicNameValuePair("image", image));
		params.add(new BasicNameValuePair("label", label));
		params.add(new BasicNameValuePair("summary", summary));
		params.add(new BasicNameValuePair("location", location));
		params.add(new BasicNameValuePair("contact", contact));
		params.add(new BasicNameValuePair("code", code));
		params.add(new BasicNameValuePair("code_num", code_num));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("address", address));
		params.add(new BasicNameValuePair("province_id", province_id));
		params.add(new BasicNameValuePair("city_id", city_id));
		params.add(new BasicNameValuePair("district_id", district_id));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("choose_way", choose_way));
		params.add(new BasicNameValuePair("fee", fee));
		params.add(new BasicNameValuePair("activity_des", activity_des));
		params.add(new BasicNameValuePair("leaflets_type", leaflets_type));
		params.add(new BasicNameValuePair("contacts", contacts));
		params.add(new BasicNameValuePair("contact_tel", contact_tel));
		params.add(new BasicNameValuePair("end_time", end_time));
		return post("http://api.example/index.php/leaflets/add_activity_leaflets", params);
	}

	/**
	 * Encodes params as a UTF-8 form body, POSTs it to serverUrl(path) and returns the body of a
	 * 200 response. A non-200 status or an empty body gives "{'result':103}". A socket read
	 * timeout gives "{'result':101}", and any other exception gives 103. Every path assigns res,
	 * so the method never returns null.
	 */
	protected String post(String path, List<NameValuePair> params) {

		final BasicHttpParams httpParameters = new BasicHttpParams();
		// 30000 ms to establish the connection, and the same limit on each wait for incoming data.
		// A slow response can take longer than 30 s in total as long as data keeps arriving.
		HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
		HttpConnectionParams.setSoTimeout(httpParameters, 30000);

		// A new client per call, shut down in finally, so no connections or cookies carry over
		// between requests.
		HttpClient client = new DefaultHttpClient(httpParameters);

		HttpPost httpPost = new HttpPost(serverUrl(path));
		try {
			// The form encoder writes the list in order, so fields appear in the body in the order
			// the caller added them.
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// If the encoding is rejected, no entity is set and the POST goes out with an empty
			// body.
			e.printStackTrace();

		}
		String res = null;
		try {
			HttpResponse response = client.execute(httpPost);
			int statusCode = response.getStatusLine().getStatusCode();
			Logger.debug(TAG, "Return code = " + statusCode);
			// Only exactly 200 counts as success; any other status, 201 and 204 included, ends as
			// 103.
			if (statusCode == 200) {
				res = EntityUtils.toString(response.getEntity(), "UTF-8");
			} else {
				// The error body is read only for logging. res stays null, and the check below
				// turns it into 103.
				Logger.error(TAG, "Request failed! \n" + EntityUtils.toString(response.getEntity(), "UTF-8"));
			}
			// Covers both the non-200 path and a 200 whose body is empty: either way the caller
			// gets "{'result':103}".
			if (res == null || res.equals("")) {
				res = "{'result':103}";
			}
		} catch (SocketTimeoutException e) {
			// This clause must come before the general Exception clause, because
			// SocketTimeoutException is its subclass and the reverse order does not compile. It
			// gives callers a distinct 101 for a timed-out read.
			res = "{'result':101}";
		} catch (Exception e) {
			// Catches any other failure, runtime exceptions included, so callers always get a
			// string back.
			res = "{'result':103}";
		} finally {
			// Shutting down the connection manager releases the socket whether the request
			// succeeded, failed or threw.
			client.getConnectionManager().shutdown();
		}

		// Logs the full response body and then the unmapped path, before any serverUrl
		// substitution.
		Logger.debug(TAG, "Returned JSON = " + res);
		Logger.debug(TAG, path);
		return res;
	}

	/**
	 * Sends only the token and uid; the response is the province list that fetchCities narrows
	 * with province_id.
	 */
	@Override
	public String fetchProvinces(String uid) {
		Logger.debug(TAG, "do common_data/province");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		return post("http://api.example/index.php/common_data/province", params);
	}

	/**
	 * Sends tel and msgNum with no token; resetPassword sends the same msgNum field with the new
	 * password.
	 */
	@Override
	public String checkVerificationCode(String tel, String msgNum) {
		Logger.debug(TAG, "do user/check_verification_code");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("tel", tel));
		params.add(new BasicNameValuePair("msgNum", msgNum));
		return post("http://api.example/index.php/user/check_verification_code", params);
	}

	/**
	 * Hashes the new password with md5 before sending, matching how login sends it, so the reset
	 * value is accepted at the next login.
	 */
	@Override
	public String resetPassword(String tel, String pass, String msgNum) {
		Logger.debug(TAG, "do index.php/user/forget_password");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("tel", tel));
		params.add(new BasicNameValuePair("pass", md5(pass)));
		params.add(new BasicNameValuePair("msgNum", msgNum));
		return post("http://api.example/index.php/user/forget_password", params);
	}

	/**
	 * page, group_id and key are passed as strings exactly as given; the client does no paging
	 * arithmetic.
	 */
	@Override
	public String listCustomers(String uid, String page, String group_id, String key) {
		Logger.debug(TAG, "do index.php/customer_management/list_customer");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("page", page));
		params.add(new BasicNameValuePair("group_id", group_id));
		params.add(new BasicNameValuePair("key", key));
		return post("http://api.example/index.php/customer_management/list_customer", params);
	}

	/**
	 * Same field set as listYellowPages and listLeaflets (page, trade_id, name, sort_type), posted
	 * to business_card/info_list.
	 */
	@Override
	public String listBusinessCards(String uid, String page, String trade_id, String name, String sort_type) {
		Logger.debug(TAG, "do business_card/info_list");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("page", page));
		params.add(new BasicNameValuePair("trade_id", trade_id));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("sort_type", sort_type));
		return post("http://api.example/index.php/business_card/info_list", params);
	}

	/**
	 * Mirrors addGoodsLeaflets field for field, except that vote_list replaces contentlist; it
	 * posts to leaflets/add_vote_leaflets.
	 */
	@Override
	public String addVoteLeaflets(String uid, String logo, String title, String subtitle, String image, String label,
			String summary, String location, String contact, String code, String code_num, String type,
			String vote_list, String leaflets_type) {
		Logger.debug(TAG, "do leaflets/add_vote_leaflets");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("logo", logo));
		params.add(new BasicNameValuePair("title", title));
		params.add(new BasicNameValuePair("subtitle", subtitle));
		params.add(new BasicNameValuePair("image", image));
		params.add(new BasicNameValuePair("label", label));
		params.add(new BasicNameValuePair("summary", summary));
		params.add(new BasicNameValuePair("location", location));
		params.add(new BasicNameValuePair("contact", contact));
		params.add(new BasicNameValuePair("code", code));
		params.add(new BasicNameValuePair("code_num", code_num));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("vote_list", vote_list));
		params.add(new BasicNameValuePair("leaflets_type", leaflets_type));
		return post("http://api.example/index.php/leaflets/add_vote_leaflets", params);
	}

	/**
	 * Same fields as addCustomer, plus client_id after uid to pick the record being edited.
	 */
	@Override
	public String editCustomer(String uid, String client_id, String name, String birstday, String sex, String tel,
			String addr, String profession, String group_id, String group_name, String qq, String weixin,
			String mail, String image, String beizhu) {
		Logger.debug(TAG, "index.php/customer_management/edit_customer");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("client_id", client_id));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("birstday", birstday));
		params.add(new BasicNameValuePair("sex", sex));
		params.add(new BasicNameValuePair("tel", tel));
		params.add(new BasicNameValuePair("addr", addr));
		params.add(new BasicNameValuePair("profession", profession));
		params.add(new BasicNameValuePair("group_id", group_id));
		params.add(new BasicNameValuePair("group_name", group_name));
		params.add(new BasicNameValuePair("qq", qq));
		params.add(new BasicNameValuePair("weixin", weixin));
		params.add(new BasicNameValuePair("mail", mail));
		params.add(new BasicNameValuePair("image", image));
		params.add(new BasicNameValuePair("beizhu", beizhu));
		return post("http://api.example/index.php/customer_management/edit_customer", params);
	}

	/**
	 * Only the token and uid are sent; the industry list comes back as the raw response string.
	 */
	@Override
	public String fetchIndustries(String uid) {
		Logger.debug(TAG, "do common_data/industry");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		return post("http://api.example/index.php/common_data/industry", params);
	}

	/**
	 * The pid argument is sent under the field name province_id.
	 */
	@Override
	public String fetchCities(String uid, String pid) {
		Logger.debug(TAG, "do common_data/city");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("province_id", pid));
		return post("http://api.example/index.php/common_data/city", params);
	}

	/**
	 * pid is sent as province_id and cid as city_id. The district lookup needs both levels, unlike
	 * fetchCities, which needs only the province.
	 */
	@Override
	public String fetchDistricts(String uid, String pid, String cid) {
		Logger.debug(TAG, "do common_data/district");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("province_id", pid));
		params.add(new BasicNameValuePair("city_id", cid));
		return post("http://api.example/index.php/common_data/district", params);
	}

	/**
	 * num and type are sent as the strings given; the client builds no amount or order text
	 * itself.
	 */
	@Override
	public String createAlipayOrder(String uid, String chuandan_id, String type, String num) {
		Logger.debug(TAG, "do index.php/index/alipay_order");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("chuandan_id", chuandan_id));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("num", num));
		return post("http://api.example/index.php/index/alipay_order", params);
	}

	/**
	 * Same field set as listBusinessCards, posted to yellow_page/info_list.
	 */
	@Override
	public String listYellowPages(String uid, String page, String trade_id, String name, String sort_type) {
		Logger.debug(TAG, "do yellow_page/info_list");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("page", page));
		params.add(new BasicNameValuePair("trade_id", trade_id));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("sort_type", sort_type));

		return post("http://api.example/index.php/yellow_page/info_list", params);
	}

	/**
	 * Customer fields are sent in argument order after the token and uid; editCustomer sends the
	 * same list plus client_id.
	 */
	@Override
	public String addCustomer(String uid, String name, String birstday, String sex, String tel, String addr,
			String profession, String group_id, String group_name, String qq, String weixin, String mail,
			String image, String beizhu) {
		Logger.debug(TAG, "do index.php/customer_management/add_customer");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("birstday", birstday));
		params.add(new BasicNameValuePair("sex", sex));
		params.add(new BasicNameValuePair("tel", tel));
		params.add(new BasicNameValuePair("addr", addr));
		params.add(new BasicNameValuePair("profession", profession));
		params.add(new BasicNameValuePair("group_id", group_id));
		params.add(new BasicNameValuePair("group_name", group_name));
		params.add(new BasicNameValuePair("qq", qq));
		params.add(new BasicNameValuePair("weixin", weixin));
		params.add(new BasicNameValuePair("mail", mail));
		params.add(new BasicNameValuePair("image", image));
		params.add(new BasicNameValuePair("beizhu", beizhu));
		return post("http://api.example/index.php/customer_management/add_customer", params);
	}

	/**
	 * Edit form of addGoodsLeaflets: it adds id and sortID and drops leaflets_type.
	 */
	@Override
	public String editGoodsLeaflets(String uid, String id, String logo, String title, String subtitle, String image,
			String label, String summary, String location, String contact, String code, String code_num, String type,
			String contentlist, String sortID) {
		Logger.debug(TAG, "do index.php/leaflets/edit_goods_leaflets");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("logo", logo));
		params.add(new BasicNameValuePair("title", title));
		params.add(new BasicNameValuePair("subtitle", subtitle));
		params.add(new BasicNameValuePair("image", image));
		params.add(new BasicNameValuePair("label", label));
		params.add(new BasicNameValuePair("summary", summary));
		params.add(new BasicNameValuePair("location", location));
		params.add(new BasicNameValuePair("contact", contact));
		params.add(new BasicNameValuePair("code", code));
		params.add(new BasicNameValuePair("code_num", code_num));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("contentlist", contentlist));
		params.add(new BasicNameValuePair("sortID", sortID));
		return post("http://api.example/index.php/leaflets/edit_goods_leaflets", params);
	}

	/**
	 * Posts the token and uid. The static TabFragMainActivity.token is left unchanged here, so
	 * later requests still carry it.
	 */
	@Override
	public String logout(String uid) {
		Logger.debug(TAG, "do index.php/user/logout");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		return post("http://api.example/index.php/user/logout", params);
	}

	/**
	 * Returns one page of the user's own leaflets; page is passed as given.
	 */
	@Override
	public String listMyLeaflets(String uid, String page) {
		Logger.debug(TAG, "do index.php/leaflets/my_leaflets_list");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("page", page));
		return post("http://api.example/index.php/leaflets/my_leaflets_list", params);
	}

	/**
	 * Sends shop_id and keyword with the token and uid.
	 */
	@Override
	public String listGoodsOrders(String uid, String shop_id, String keyword) {
		Logger.debug(TAG, "do index.php/data/goods_order_list");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("shop_id", shop_id));
		params.add(new BasicNameValuePair("keyword", keyword));
		return post("http://api.example/index.php/data/goods_order_list", params);
	}

	/**
	 * Same field set as listBusinessCards and listYellowPages, posted to leaflets/leaflets_list.
	 */
	@Override
	public String listLeaflets(String uid, String page, String trade_id, String name, String sort_type) {
		Logger.debug(TAG, "do index.php/leaflets/leaflets_listt");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));

		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("page", page));
		params.add(new BasicNameValuePair("trade_id", trade_id));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("sort_type", sort_type));

		return post("http://api.example/index.php/leaflets/leaflets_list", params);
	}

	/**
	 * Edit form of addVoteLeaflets: it adds id and sortID and drops leaflets_type.
	 */
	@Override
	public String editVoteLeaflets(String uid, String id, String logo, String title, String subtitle, String image,
			String label, String summary, String location, String contact, String code, String code_num, String type,
			String vote_list, String sortID) {
		Logger.debug(TAG, "do index.php/leaflets/edit_vote_leaflets");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("logo", logo));
		params.add(new BasicNameValuePair("title", title));
		params.add(new BasicNameValuePair("subtitle", subtitle));
		params.add(new BasicNameValuePair("image", image));
		params.add(new BasicNameValuePair("label", label));
		params.add(new BasicNameValuePair("summary", summary));
		params.add(new BasicNameValuePair("location", location));
		params.add(new BasicNameValuePair("contact", contact));
		params.add(new BasicNameValuePair("code", code));
		params.add(new BasicNameValuePair("code_num", code_num));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("vote_list", vote_list));
		params.add(new BasicNameValuePair("sortID", sortID));
		return post("http://api.example/index.php/leaflets/edit_vote_leaflets", params);
	}

	/**
	 * Sends only the token and uid to leaflets/api_get_fee.
	 */
	@Override
	public String fetchFee(String uid) {
		Logger.debug(TAG, "do index.php/leaflets/api_get_fee");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		return post("http://api.example/index.php/leaflets/api_get_fee", params);
	}

	/**
	 * Same fields as stopMyLeaflets (token, uid, id) but a different endpoint, so swapping the two
	 * URLs changes the action.
	 */
	@Override
	public String deleteMyLeaflets(String uid, String id) {
		Logger.debug(TAG, "do index.php/leaflets/del_my_leaflets");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("id", id));
		return post("http://api.example/index.php/leaflets/del_my_leaflets", params);
	}

	/**
	 * Sends group_id and group_name and posts to data/change_group_name.
	 */
	@Override
	public String changeGroupName(String uid, String group_id, String group_name) {
		Logger.debug(TAG, "do index.php/customer_management/add_group");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("group_id", group_id));
		params.add(new BasicNameValuePair("group_name", group_name));
		return post("http://api.example/index.php/data/change_group_name", params);
	}

	/**
	 * Sends answer_id and answer_name with the message content; the uid and chuandan_id come
	 * before them in the body.
	 */
	@Override
	public String sendChatMessage(String uid, String chuandan_id, String answer_id, String answer_name, String content) {
		Logger.debug(TAG, "do index.php/data/send_message");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("chuandan_id", chuandan_id));
		params.add(new BasicNameValuePair("answer_id", answer_id));
		params.add(new BasicNameValuePair("answer_name", answer_name));
		params.add(new BasicNameValuePair("content", content));
		return post("http://api.example/index.php/data/send_message", params);
	}

	/**
	 * The response carries whatever the manage_url endpoint returns; this client does not open or
	 * check any URL in it.
	 */
	@Override
	public String fetchBusinessCardManageUrl(String uid) {
		Logger.debug(TAG, "index.php/business_card/manage_url");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		return post("http://api.example/index.php/business_card/manage_url", params);
	}

	/**
	 * Shares its field list with deleteMyLeaflets and differs only in the endpoint.
	 */
	@Override
	public String stopMyLeaflets(String uid, String id) {
		Logger.debug(TAG, "do index.php/leaflets/stop_my_leaflets");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("id", id));
		return post("http://api.example/index.php/leaflets/stop_my_leaflets", params);
	}

	/**
	 * The argument order is group_id then client_id, and the body keeps that order.
	 */
	@Override
	public String changeGroup(String uid, String group_id, String client_id) {
		Logger.debug(TAG, "do  index.php/data/change_group");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("group_id", group_id));
		params.add(new BasicNameValuePair("client_id", client_id));
		return post("http://api.example/index.php/data/change_group", params);
	}

	/**
	 * Sends id, group_id, name and type with the token and uid to data/change_to_customer.
	 */
	@Override
	public String changeToCustomer(String uid, String id, String group_id, String name, String type) {
		Logger.debug(TAG, "do index.php/data/change_to_customer");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("group_id", group_id));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("type", type));
		return post("http://api.example/index.php/data/change_to_customer", params);
	}

	/**
	 * Sends the token and uid to business_card/info; the card content is returned as the raw
	 * string.
	 */
	@Override
	public String fetchBusinessCard(String uid) {
		Logger.debug(TAG, "index.php/business_card/info");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		return post("http://api.example/index.php/business_card/info", params);
	}

	/**
	 * The id argument comes before uid in both the signature and the body, unlike most methods
	 * here.
	 */
	@Override
	public String fetchGoodsLeafletsInfo(String id, String uid) {
		Logger.debug(TAG, "do index.php/leaflets/get_goods_leaflets_info");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("uid", uid));
		return post("http://api.example/index.php/leaflets/get_goods_leaflets_info", params);
	}

	/**
	 * Sends both id and chuandan_id with the token and uid.
	 */
	@Override
	public String deleteActivity(String uid, String id, String chuandan_id) {
		Logger.debug(TAG, "do index.php/data/del_activity");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("chuandan_id", chuandan_id));
		return post("http://api.example/index.php/data/del_activity", params);
	}

	/**
	 * The four settings are sent as the strings given; fetchNotDisturbDate reads them back from
	 * not_disturb/get_date.
	 */
	@Override
	public String uploadNotDisturbDate(String uid, String is_receive, String is_disturb, String start_time,
			String end_time) {
		Logger.debug(TAG, "do index.php/index/alipay_order");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("is_receive", is_receive));
		params.add(new BasicNameValuePair("is_disturb", is_disturb));
		params.add(new BasicNameValuePair("start_time", start_time));
		params.add(new BasicNameValuePair("end_time", end_time));
		return post("http://api.example/index.php/not_disturb/upload_date", params);
	}

	/**
	 * Sends only the token and uid to business_card/analysis.
	 */
	@Override
	public String fetchBusinessCardAnalysis(String uid) {
		Logger.debug(TAG, "do index.php/business_card/analysis");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		return post("http://api.example/index.php/business_card/analysis", params);
	}

	/**
	 * Same shape as fetchGoodsLeafletsInfo (token, id, uid) but for the vote endpoint.
	 */
	@Override
	public String fetchVoteLeafletsInfo(String id, String uid) {
		Logger.debug(TAG, "do index.php/leaflets/get_vote_leaflets_info");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("uid", uid));
		return post("http://api.example/index.php/leaflets/get_vote_leaflets_info", params);
	}

	/**
	 * Sends page and key with the token and uid; deleteBusinessCardExchange removes an entry by
	 * id.
	 */
	@Override
	public String changeBusinessCardEachOther(String uid, String page, String key) {
		Logger.debug(TAG, "do index.php/data/change_business_card_each_other");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("page", page));
		params.add(new BasicNameValuePair("key", key));
		return post("http://api.example/index.php/data/change_business_card_each_other", params);
	}

	/**
	 * Sends only the token and uid to yellow_page/manage_url.
	 */
	@Override
	public String fetchYellowPageManageUrl(String uid) {
		Logger.debug(TAG, "do index.php/yellow_page/manage_url");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		return post("http://api.example/index.php/yellow_page/manage_url", params);
	}

	/**
	 * Same shape as the goods and vote info calls, for the activity endpoint.
	 */
	@Override
	public String fetchActivityLeafletsInfo(String id, String uid) {
		Logger.debug(TAG, "do index.php/leaflets/get_activity_leaflets_info");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("uid", uid));
		return post("http://api.example/index.php/leaflets/get_activity_leaflets_info", params);
	}

	/**
	 * Sends only the token and uid to yellow_page/info.
	 */
	@Override
	public String fetchYellowPage(String uid) {
		Logger.debug(TAG, "do index.php/yellow_page/info");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		return post("http://api.example/index.php/yellow_page/info", params);
	}

	/**
	 * Sends the token, id and uid to leaflets/get_leaflets_info.
	 */
	@Override
	public String fetchLeafletsInfo(String id, String uid) {
		Logger.debug(TAG, "do index.php/leaflets/get_leaflets_info");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("uid", uid));
		return post("http://api.example/index.php/leaflets/get_leaflets_info", params);
	}

	/**
	 * Sends only the token and uid to yellow_page/analysis.
	 */
	@Override
	public String fetchYellowPageAnalysis(String uid) {
		Logger.debug(TAG, "do index.php/yellow_page/analysis");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		return post("http://api.example/index.php/yellow_page/analysis", params);
	}

	/**
	 * Sends chuandan_id with the token and uid to leaflets/analysis.
	 */
	@Override
	public String fetchLeafletsAnalysis(String uid, String chuandan_id) {
		Logger.debug(TAG, "do index.php/leaflets/analysis");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("chuandan_id", chuandan_id));
		return post("http://api.example/index.php/leaflets/analysis", params);
	}

	/**
	 * Sends only id, with no token or uid.
	 */
	@Override
	public String fetchVoteAnalysis(String id) {
		Logger.debug(TAG, "do index.php/data/vote_analysis");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", id));
		return post("http://api.example/index.php/data/vote_analysis", params);
	}

	/**
	 * Sends id and keyword without a token.
	 */
	@Override
	public String fetchActivityRegistrations(String id, String keyword) {
		Logger.debug(TAG, "do index.php/data/activity_registration");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("keyword", keyword));
		return post("http://api.example/index.php/data/activity_registration", params);
	}

	/**
	 * Returns the user's customer groups, which addGroup, deleteGroup and changeGroupName act on.
	 */
	@Override
	public String listGroups(String uid) {
		Logger.debug(TAG, "do index.php/customer_management/group_list");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		return post("http://api.example/index.php/customer_management/group_list", params);
	}

	/**
	 * Sends id with the token and uid to data/message.
	 */
	@Override
	public String fetchMessages(String uid, String id) {
		Logger.debug(TAG, "do index.php/data/message");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("id", id));
		return post("http://api.example/index.php/data/message", params);
	}

	/**
	 * Sends only the version string, with no token, to index.php/sysnew.
	 */
	@Override
	public String checkSystemUpdate(String version) {
		Logger.debug(TAG, "do index.php/sysnew");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("version", version));
		return post("http://api.example/index.php/sysnew", params);
	}

	/**
	 * Sends chuandan_id with the token and uid to data/goods_list.
	 */
	@Override
	public String listGoods(String uid, String chuandan_id) {
		Logger.debug(TAG, "do index.php/data/goods_list");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("chuandan_id", chuandan_id));
		return post("http://api.example/index.php/data/goods_list", params);
	}

	/**
	 * Sends only the token and uid to data/free_fee.
	 */
	@Override
	public String fetchFreeFee(String uid) {
		Logger.debug(TAG, "do  index.php/data/free_fee");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		return post("http://api.example/index.php/data/free_fee", params);
	}

	/**
	 * The new group is sent under the field name group, not group_name as changeGroupName uses.
	 */
	@Override
	public String addGroup(String uid, String group) {
		Logger.debug(TAG, "do index.php/customer_management/add_group");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("group", group));
		return post("http://api.example/index.php/customer_management/add_group", params);
	}

	/**
	 * Sends only the token and uid; the category list is returned as the raw string.
	 */
	@Override
	public String fetchLeafletCategories(String uid) {
		Logger.debug(TAG, "do index.php/leaflets/api_get_leaflets_category");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		return post("http://api.example/index.php/leaflets/api_get_leaflets_category", params);
	}

	/**
	 * Sends group_id with the token and uid to customer_management/del_group.
	 */
	@Override
	public String deleteGroup(String uid, String group_id) {
		Logger.debug(TAG, "do index.php/customer_management/del_group");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("group_id", group_id));
		return post("http://api.example/index.php/customer_management/del_group", params);
	}

	/**
	 * Sends only the token and uid to yellow_page/yellow_web.
	 */
	@Override
	public String fetchYellowWeb(String uid) {
		Logger.debug(TAG, "do index.php/yellow_page/yellow_web");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		return post("http://api.example/index.php/yellow_page/yellow_web", params);
	}

	/**
	 * Sends client_id with the token and uid to customer_management/info_customer.
	 */
	@Override
	public String fetchCustomerInfo(String uid, String client_id) {
		Logger.debug(TAG, "do index.php/customer_management/info_customer");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("client_id", client_id));
		return post("http://api.example/index.php/customer_management/info_customer", params);
	}

	/**
	 * Returns the raw response string, not a boolean; the caller has to parse it.
	 */
	@Override
	public String hasUnreadMessages(String uid) {
		Logger.debug(TAG, "do index.php/data/have_unread_messages");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		return post("http://api.example/index.php/data/have_unread_messages", params);
	}

	/**
	 * Sends client_id with the token and uid to customer_management/del_customer.
	 */
	@Override
	public String deleteCustomer(String uid, String client_id) {
		Logger.debug(TAG, "do index.php/customer_management/del_customer");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("client_id", client_id));
		return post("http://api.example/index.php/customer_management/del_customer", params);
	}

	/**
	 * Read counterpart of uploadNotDisturbDate; it sends only the token and uid.
	 */
	@Override
	public String fetchNotDisturbDate(String uid) {
		Logger.debug(TAG, "do index.php/index/alipay_order");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		return post("http://api.example/index.php/not_disturb/get_date", params);
	}

	/**
	 * Sends page with the token and uid to notice/index.
	 */
	@Override
	public String listNotices(String uid, String page) {
		Logger.debug(TAG, "do index.php/notice/index");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("page", page));
		return post("http://api.example/index.php/notice/index", params);
	}

	/**
	 * The notice to remove is sent under the field name notice_id.
	 */
	@Override
	public String deleteNotice(String uid, String notice_id) {
		Logger.debug(TAG, "do index.php/notice/del");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("notice_id", notice_id));
		return post("http://api.example/index.php/notice/del", params);
	}

	/**
	 * Sends the content text with the token and uid to notice/add_suggestion.
	 */
	@Override
	public String addSuggestion(String uid, String content) {
		Logger.debug(TAG, "do index.php/notice/add_suggestion");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("content", content));
		return post("http://api.example/index.php/notice/add_suggestion", params);
	}

	/**
	 * Removes an exchange entry by id; the listing comes from changeBusinessCardEachOther.
	 */
	@Override
	public String deleteBusinessCardExchange(String uid, String id) {
		Logger.debug(TAG, "do index.php/data/del_change_business_card_each_other");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("id", id));
		return post("http://api.example/index.php/data/del_change_business_card_each_other", params);
	}

	@Override
	public String pushMessage(String type, String uid) {
		// type comes before uid in both the signature and the body.
		Logger.debug(TAG, "do index.php/api/bd_push");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", TabFragMainActivity.token));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("uid", uid));
		return post("http://api.example/index.php/api/bd_push", params);
	}
}
