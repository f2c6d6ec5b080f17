/*
 * Runs the form for publishing a company yellow-page entry: it loads the user's current entry,
 * lets them edit it, and submits, previews or shares it. onCreate resets the static lists, binds
 * the views and starts CompanyInfoTask; fillFormFromInfo copies the loaded BusinessCard3 into the
 * form. Each image slot follows one chain: pick or capture, crop, then upload through
 * SingleDetailTask, with source_type recording the target slot. Submitting runs validateInput,
 * then submitPublish, which sends the form through CompanyInfoLoadTask. ShareSDK callbacks are
 * posted through UIHandler to handleMessage, and public static fields keep form state beyond this
 * instance.
 */
package com.dormevio.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.renren.Renren;

import com.dormevio.R;
import com.dormevio.common.FileUtils;
import com.dormevio.common.ImageUtils;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.common.StringUtils;
import com.dormevio.model.BusinessCard3;
import com.dormevio.model.BusinessCardContact;
import com.dormevio.model.PublishResult;
import com.dormevio.task.CompanyInfoLoadTask;
import com.dormevio.task.CompanyInfoTask;
import com.dormevio.task.SingleDetailTask;
import com.mob.tools.utils.UIHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class PublishYellowPageActivity extends NetBaseActivity implements
		Handler.Callback, View.OnClickListener, PlatformActionListener {

	/**
	 * Request codes for the three steps of the image chain; onActivityResult also handles the
	 * literal codes 102, 108, 104 and 111 from other screens.
	 */
	private static final int REQUEST_PIC_CROP = 10000;
	private static final int REQUEST_PIC_CAMERA = 10001;
	private static final int REQUEST_PIC_PICK = 10002;

	// 头部
	private ImageView backView;
	private TextView commitText;
	private TextView previewText;

	// 所属公司
	private EditText cm_editText;
	// 公司介绍Tag
	private EditText tag_editText;

	// 公司分类
	private RelativeLayout typeLayout;
	private TextView typeTextView;

	// 公司LOGO
	private RelativeLayout logoLayout;
	ImageView logoImageView;

	// 营业执照
	private RelativeLayout pasteLayout;
	ImageView pasteImageView;

	// 公司介绍内容
	private EditText companyintro_editText;

	// 图片区
	private RelativeLayout imagesLayout;
	ImageView image_imageView1;
	private ImageView image_imageView2;
	private ImageView image_imageView3;
	private ImageView image_imageView4;
	private ImageView image_imageView5;

	// 备注
	private EditText remark_editText;

	// 名片
	private RelativeLayout cardLayout;

	// 地图
	private RelativeLayout mapLayout;

	// 城市、地址
	private TextView provinceTextView;
	private TextView cityTextView;
	private TextView townTextView;
	private EditText addr_editText;

	// 变量
	String logoUrl;
	/**
	 * Business category id; validateInput rejects an empty value. It is set by fillFormFromInfo or
	 * by the category picker result (request 108).
	 */
	String tag_id;

	private Toast toast;
	public static String remark;
	public static ArrayList<String> pickedImages;
	public static ArrayList<String> imageUrls;
	public static String ifBusinessCard;
	public static ArrayList<BusinessCardContact> contacts;
	/**
	 * Region level the picker is filling: "0" province, "1" city, "2" district. onClick sets it
	 * before launching the picker, and onActivityResult reads it to decide which label and id to
	 * update.
	 */
	public static String pickTarget = "";

	SharedPreferences prefs;
	// 上传图片的目标：0为公司LOGO，1为营业执照，2为公司图片
	int source_type;
	/**
	 * User id read from preferences key "UID" in onCreate, or "" if absent; sent as the first
	 * parameter of every load and submit.
	 */
	String uid;

	// 保存图片
	private String path;
	/**
	 * path, imageFile and pathUri describe the most recent output file, from prepareCropOutput or
	 * createCameraOutputUri; the crop result and upload checks read them later.
	 */
	private File imageFile;
	private Uri pathUri;
	String tag_name;
	String companyIntro;
	String licenseUrl;
	String companyImages;
	String province_id;
	String city_id;
	String district_id;
	/**
	 * Map position as "longitude,latitude", taken from preferences after the map screen returns,
	 * or from the loaded entry.
	 */
	String map;
	String contactsJson;
	Context context;
	/**
	 * Camera output Uri saved by createCameraOutputUri, because the camera result only triggers a
	 * crop of this file.
	 */
	private Uri paintingSourceUri;

	// 黄页预览页
	private String companyInfoUrl = "http://api.example/index.php/yellow_page/see_manage";

	private InputMethodManager inputMethodManager;
	BusinessCard3 info;

	PublishResult pageData;
	private Bitmap cropBitmap = null;
	String shareTitle = "单位介绍";
	String shareTitleUrl = "http://d1hdapi.test.58856.cn/upload/2014-09/09/thumb_-e7662.png";
	String shareImageUrl = "http://d1hdapi.test.58856.cn/upload/2014-09/09/thumb_-e7662.png";

	/**
	 * Builds a JSON string array by quoting each item and joining with commas; items are not
	 * escaped. For example, [a, b] becomes ["a","b"], and a null or empty list becomes [].
	 */
	private String toJsonArray(ArrayList<String> list) {
		String jsonArray = "";
		if (list != null && !list.isEmpty() && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				String item = list.get(i);
				if (i == list.size() - 1) {
					jsonArray = jsonArray + "\"" + item + "\"";
				} else {
					jsonArray = jsonArray + "\"" + item + "\"" + ",";
				}
			}
		}
		jsonArray = "[" + jsonArray + "]";
		return jsonArray;
	}

	/**
	 * Splits a string like ["a","b","c"] back into items, assuming each item is quoted, items are
	 * separated only by commas and no item contains a comma. Trace for ["a","b","c"]: end_index
	 * 12, last comma 8; the first comma at 4 gives substring(2,3)="a", the comma at 8 gives "b",
	 * then since it is the last comma, substring(10,11) gives "c". Without a comma, ["a"] yields
	 * substring(2,3)="a", and "[]" (end_index 1) yields an empty list.
	 */
	private ArrayList<String> parseJsonArray(String inputString) {
		ArrayList<String> list = new ArrayList<String>();
		int start_index = 1;
		int end_index = 0;
		int comma_end = inputString.lastIndexOf(",");
		end_index = inputString.length() - 1;
		if (inputString.contains(",")) {
			while (start_index < end_index) {
				int item_end = inputString.indexOf(",", start_index);
				String value = inputString.substring(start_index + 1,
						item_end - 1);
				if (value != null && value.length() > 0) {
					list.add(value);
				}
				start_index = item_end + 1;
				if (item_end == comma_end) {
					String value1 = inputString.substring(item_end + 2,
							end_index - 1);
					if (value1 != null && value1.length() > 0) {
						list.add(value1);
					}
					break;
				}
			}
		} else {
			if (end_index > 1) {
				String value = inputString.substring(2, end_index - 1);
				if (value != null) {
					list.add(value);
				}
			}
		}
		return list;
	}

	/**
	 * Binds every form view and makes the tappable ones report to onClick; it must run before
	 * fillFormFromInfo or refreshImageViews touch those views.
	 */
	private void initViews() {

		backView = (ImageView) findViewById(R.id.back_button);
		backView.setOnClickListener(this);

		commitText = (TextView) findViewById(R.id.commit_text);
		commitText.setOnClickListener(this);

		previewText = (TextView) findViewById(R.id.preview_text);
		previewText.setOnClickListener(this);

		cm_editText = (EditText) findViewById(R.id.cm_editText);
		tag_editText = (EditText) findViewById(R.id.tag_editText);

		typeLayout = (RelativeLayout) findViewById(R.id.type_layout);
		typeLayout.setOnClickListener(this);

		typeTextView = (TextView) findViewById(R.id.type_textView);

		logoLayout = (RelativeLayout) findViewById(R.id.logo_layout);
		logoLayout.setOnClickListener(this);

		logoImageView = (ImageView) findViewById(R.id.logo_imageView);

		pasteLayout = (RelativeLayout) findViewById(R.id.paste_layout);
		pasteLayout.setOnClickListener(this);

		pasteImageView = (ImageView) findViewById(R.id.paste_imageView);

		companyintro_editText = (EditText) findViewById(R.id.companyintro_editText);

		imagesLayout = (RelativeLayout) findViewById(R.id.images_layout);
		imagesLayout.setOnClickListener(this);
		image_imageView1 = (ImageView) findViewById(R.id.image_imageView1);
		image_imageView2 = (ImageView) findViewById(R.id.image_imageView2);
		image_imageView3 = (ImageView) findViewById(R.id.image_imageView3);
		image_imageView4 = (ImageView) findViewById(R.id.image_imageView4);
		image_imageView5 = (ImageView) findViewById(R.id.image_imageView5);

		remark_editText = (EditText) findViewById(R.id.remark_editText);

		cardLayout = (RelativeLayout) findViewById(R.id.card_layout);
		cardLayout.setOnClickListener(this);

		mapLayout = (RelativeLayout) findViewById(R.id.map_layout);
		mapLayout.setOnClickListener(this);

		provinceTextView = (TextView) findViewById(R.id.provincetextView);
		provinceTextView.setOnClickListener(this);

		cityTextView = (TextView) findViewById(R.id.citytextView);
		cityTextView.setOnClickListener(this);

		townTextView = (TextView) findViewById(R.id.townTextView);
		townTextView.setOnClickListener(this);

		addr_editText = (EditText) findViewById(R.id.addr_editText);

		hideKeyboard();
	}

	/**
	 * Launches the system crop screen for a square (1:1) crop, scaled to the ImageUtils output
	 * size and written to the file from prepareCropOutput. If no output file can be prepared, it
	 * returns without starting anything, so no upload follows.
	 */
	private void cropImage(Uri source) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(source, "image/*");
		if (prepareCropOutput(source) == null
				|| "".equals(prepareCropOutput(source))) {
			return;
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, prepareCropOutput(source));
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", ImageUtils.OUTPUT_WIDTH);
		intent.putExtra("outputY", ImageUtils.OUTPUT_HEIGHT);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		startActivityForResult(intent, REQUEST_PIC_CROP);
	}

	/**
	 * Configures and shows the ShareSDK one-key share dialog with the fixed title, link and image.
	 * The image URL is set only when showContentEdit is false, and a non-null platformToShare
	 * limits sharing to that platform. Renren is hidden from the built-in list and added back as a
	 * custom entry with its own click listener. Results arrive in onComplete, onError or onCancel.
	 */
	final void showShareDialog(boolean isSilent, String platformToShare,
			boolean showContentEdit) {
		OnekeyShare oks = new OnekeyShare();
		oks.setCallback(this);
		oks.setTitle(shareTitle);
		oks.setTitleUrl(shareTitleUrl);

		if (showContentEdit == false) {

			oks.setImagePath("");
			oks.setImageUrl(shareImageUrl);

		}

		oks.setUrl(shareImageUrl);
		oks.setFilePath("");
		oks.setComment("");
		// 是否直接分享，true则直接分享
		oks.setSilent(isSilent);

		oks.setShareFromQQAuthSupport(false);

		oks.setTheme(OnekeyShareTheme.CLASSIC);

		if (platformToShare != null) {
			oks.setPlatform(platformToShare);
		}

		oks.setDialogMode();
		oks.disableSSOWhenAuthorize();
		oks.setShareContentCustomizeCallback(new ShareCustomizer());
		oks.addHiddenPlatform(Renren.NAME);
		oks.setCustomerLogo(BitmapFactory.decodeResource(getResources(),
				R.drawable.software_software_renren), BitmapFactory
				.decodeResource(getResources(),
						R.drawable.software_software_renren), "人人网",
				new RenrenShareClickListener4(this));

		oks.show(context);

	}

	@SuppressLint("SimpleDateFormat")
	private Uri prepareCropOutput(Uri source) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			String strsave = ImageUtils.IMAGE_DIR;
			File cacheDir = new File(strsave);
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
			SimpleDateFormat timeStampFormat = new SimpleDateFormat(
					"yyyyMMddHHmmss");
			String timestamp = timeStampFormat.format(new Date());
			String realPath = ImageUtils.getPathFromUri(source);
			// The one-argument lookup is tried first; the Context-based lookup is the fallback
			// when it gives an empty result.
			if (StringUtils.isEmpty(realPath)) {
				realPath = ImageUtils.getPathFromUri(this, source);
			}
			if (realPath != null) {
				String extension = FileUtils.getExtension(realPath);
				extension = StringUtils.isEmpty(extension) ? "jpg" : extension;
				String fileName = "photo_pic" + timestamp + "." + extension;
				path = ImageUtils.IMAGE_DIR + fileName;
				imageFile = new File(path);
				pathUri = Uri.fromFile(imageFile);
			} else {
				showToast("存储空间不足，请删除多余的图片");
				return null;
			}
		} else {
			showToast("无法保存上传的图片，请检查SD卡是否挂载");
			return null;
		}
		return pathUri;
	}

	/**
	 * Serializes contacts as a JSON array of objects with escaped name, tel, landline, fax, mail,
	 * weixin and qq. Every object carries the same static ifBusinessCard value, inserted without
	 * escaping. An empty or null list gives [].
	 */
	private String contactsToJson(ArrayList<BusinessCardContact> list) {
		String jsonArray = "";
		if (list != null && !list.isEmpty() && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				String name = StringUtils.escapeJson(list.get(i).getName());
				String tel = StringUtils.escapeJson(list.get(i).getTel());
				String landline = StringUtils.escapeJson(list.get(i).getLandline());
				String fax = StringUtils.escapeJson(list.get(i).getFax());
				String mail = StringUtils.escapeJson(list.get(i).getMail());
				String weixin = StringUtils.escapeJson(list.get(i).getWeixin());
				String qq = StringUtils.escapeJson(list.get(i).getQq());
				if (i == list.size() - 1) {
					jsonArray = jsonArray + "{\"name\":\"" + name
							+ "\",\"tel\":\"" + tel + "\""
							+ ",\"landline\":\"" + landline + "\""
							+ ",\"fax\":\"" + fax + "\"" + ",\"mail\":\"" + mail
							+ "\"" + ",\"weixin\":\"" + weixin + "\""
							+ ",\"if_business_card\":\"" + ifBusinessCard
							+ "\"" + ",\"qq\":\"" + qq + "\"" + "}";
				} else {
					jsonArray = jsonArray + "{\"name\":\"" + name
							+ "\",\"tel\":\"" + tel + "\"" + ",\"landline\":\""
							+ landline + "\"" + ",\"fax\":\"" + fax + "\""
							+ ",\"mail\":\"" + mail + "\"" + ",\"weixin\":\""
							+ weixin + "\"" + ",\"if_business_card\":\""
							+ ifBusinessCard + "\"" + ",\"qq\":\"" + qq + "\""
							+ "}" + ",";
				}
			}
		}
		jsonArray = "[" + jsonArray + "]";
		return jsonArray;
	}

	/**
	 * Copies each non-null field of info into the form and the matching fields, and leaves the
	 * rest as they are. Text cursors are moved to the end, logo and license images are shown only
	 * for non-empty URLs, and the image field is parsed with parseJsonArray into the static
	 * imageUrls before the thumbnails are redrawn.
	 */
	final void fillFormFromInfo() {

		if (info.getCompany() != null) {
			cm_editText.setText(info.getCompany());
			cm_editText.setSelection(info.getCompany().length());
		}
		if (info.getTag() != null) {
			tag_editText.setText(info.getTag());
			tag_editText.setSelection(info.getTag().length());
		}
		if (info.getBusinessName() != null) {
			typeTextView.setText(info.getBusinessName());
		}
		if (info.getBusinessId() != null) {
			tag_id = info.getBusinessId();
		}
		if (info.getCompanyIntro() != null) {
			companyintro_editText.setText(info.getCompanyIntro());
		}
		if (info.getLogo() != null && info.getLogo().length() > 0) {
			logoUrl = info.getLogo();
			displayImage(logoImageView, logoUrl);
			logoImageView.setVisibility(View.VISIBLE);
		}

		if (info.getLicense() != null && info.getLicense().length() > 0) {
			licenseUrl = info.getLicense();
			displayImage(pasteImageView, licenseUrl);
			pasteImageView.setVisibility(View.VISIBLE);
		}

		if (info.getImage() != null && info.getImage().length() > 0) {
			imageUrls = parseJsonArray(info.getImage());
			refreshImageViews();
		}
		if (info.getCard() != null) {
			ifBusinessCard = info.getCard();
		}
		if (info.getContacts() != null) {
			contacts = info.getContacts();
		}
		if (info.getMap() != null) {
			map = info.getMap();
		}
		if (info.getProvinceId() != null) {
			province_id = info.getProvinceId();
		}
		if (info.getCityId() != null) {
			city_id = info.getCityId();
		}
		if (info.getDistrictId() != null) {
			district_id = info.getDistrictId();
		}
		if (info.getProvinceName() != null
				&& info.getProvinceName().length() > 0) {
			provinceTextView.setText(info.getProvinceName());
		}
		if (info.getCityName() != null && info.getCityName().length() > 0) {
			cityTextView.setText(info.getCityName());
		}
		if (info.getDistrictName() != null
				&& info.getDistrictName().length() > 0) {
			townTextView.setText(info.getDistrictName());
		}
		if (info.getAddress() != null) {
			addr_editText.setText(info.getAddress());
		}
	}

	/**
	 * Starts the upload of one local file; YellowPagePhotoCallback receives the outcome, and
	 * source_type indicates which slot it belongs to.
	 */
	private void uploadImage(String filePath) {
		new SingleDetailTask(new YellowPagePhotoCallback(this))
				.execute(new String[] { filePath });
	}

	/**
	 * Requests the current entry for uid; YellowPageDetailCallback handles the response.
	 */
	private void loadUserInfo() {
		CompanyInfoTask task = new CompanyInfoTask(
				new YellowPageDetailCallback(this));
		task.execute(new String[] { uid });
	}

	/**
	 * Reuses one Toast so that a new message replaces the text on screen instead of queuing behind
	 * the previous one.
	 */
	final void showToast(String text) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "",
					Toast.LENGTH_LONG);
		}
		toast.setText(text);
		toast.show();
	}

	/**
	 * Refuses the upload with a toast when the path is empty or the last prepared file does not
	 * exist on disk.
	 */
	private void uploadPickedImage(String filePath) {
		if (StringUtils.isEmpty(filePath) || !imageFile.exists()) {
			showToast("图像不存在，上传失败！");
		} else {
			uploadImage(filePath);
		}
	}

	public static String companyName;
	public static String tagLabel;
	public static String introText;
	public static String address;

	/**
	 * Copies the company name, introduction and remark into the static fields that validateInput
	 * checks.
	 */
	private void readInputFields() {
		companyName = cm_editText.getEditableText().toString();
		introText = companyintro_editText.getEditableText().toString();
		remark = remark_editText.getEditableText().toString();
	}

	/**
	 * Requires a company name, a category id and an introduction, in that order, and shows the
	 * prompt for the first one missing. Tag text, images, region and contacts are not checked.
	 */
	private boolean validateInput() {
		readInputFields();
		if (companyName == null || companyName.length() == 0) {
			showToast(getResources().getString(R.string.prompt_company));
			return false;
		}
		if (tag_id == null || tag_id.length() == 0) {
			showToast(getResources().getString(R.string.prompt_business));
			return false;
		}

		if (introText == null || introText.length() == 0) {
			showToast(getResources().getString(R.string.prompt_companyintro));
			return false;
		}

		return true;
	}

	/**
	 * Shows up to five thumbnails from imageUrls. An empty, null or over-five list hides all views
	 * and resets them to the placeholder. Otherwise all views are hidden first, then the switch
	 * falls through from the highest count down. For example, count 3 enters at case 3 and shows
	 * views 3, 2 and 1.
	 */
	private void refreshImageViews() {

		if (imageUrls == null || imageUrls.isEmpty()
				|| imageUrls.size() > 5) {
			image_imageView5.setVisibility(View.GONE);
			image_imageView5.setImageResource(R.drawable.placeholder_red_small);
			image_imageView4.setVisibility(View.GONE);
			image_imageView4.setImageResource(R.drawable.placeholder_red_small);
			image_imageView3.setVisibility(View.GONE);
			image_imageView3.setImageResource(R.drawable.placeholder_red_small);
			image_imageView2.setVisibility(View.GONE);
			image_imageView2.setImageResource(R.drawable.placeholder_red_small);
			image_imageView1.setVisibility(View.GONE);
			image_imageView1.setImageResource(R.drawable.placeholder_red_small);
		} else {
			image_imageView5.setVisibility(View.GONE);
			image_imageView4.setVisibility(View.GONE);
			image_imageView3.setVisibility(View.GONE);
			image_imageView2.setVisibility(View.GONE);
			image_imageView1.setVisibility(View.GONE);
			int count = imageUrls.size();
			switch (count) {
			case 5:
				displayImage(image_imageView5, imageUrls.get(4));
				image_imageView5.setVisibility(View.VISIBLE);
			case 4:
				displayImage(image_imageView4, imageUrls.get(3));
				image_imageView4.setVisibility(View.VISIBLE);
			case 3:
				displayImage(image_imageView3, imageUrls.get(2));
				image_imageView3.setVisibility(View.VISIBLE);
			case 2:
				displayImage(image_imageView2, imageUrls.get(1));
				image_imageView2.setVisibility(View.VISIBLE);
			case 1:
				displayImage(image_imageView1, imageUrls.get(0));
				image_imageView1.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Collects the form into strings and starts CompanyInfoLoadTask with 15 positional parameters,
	 * so reordering the array changes which value lands in which slot. Fields that were never set,
	 * such as logoUrl, licenseUrl or map, are passed as null.
	 */
	private void submitPublish() {

		companyName = cm_editText.getEditableText().toString();
		tagLabel = tag_editText.getEditableText().toString();
		companyIntro = companyintro_editText.getEditableText().toString();
		contactsJson = contactsToJson(contacts);
		companyImages = toJsonArray(imageUrls);
		address = addr_editText.getEditableText().toString();

		CompanyInfoLoadTask task = new CompanyInfoLoadTask(
				new YellowPageShareTagCallback(this));

		task.execute(new String[] { uid, companyName, logoUrl, licenseUrl,
				tag_id, companyIntro, companyImages, address, province_id,
				city_id, district_id, map, ifBusinessCard, contactsJson,
				tagLabel });
	}

	/**
	 * Does nothing when the input manager, the focused view or its window token is missing, so it
	 * can be called from any state.
	 */
	private void hideKeyboard() {
		if (inputMethodManager != null && getCurrentFocus() != null
				&& getCurrentFocus().getApplicationWindowToken() != null) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getApplicationWindowToken(), 0);
		}
	}

	/**
	 * Lets the user choose the album or the camera; YellowPageOptionsClickListener acts on the
	 * choice.
	 */
	private void showImageSourceDialog() {
		final CharSequence[] choices = { "手机相册", "手机拍照" };
		AlertDialog dlg = new AlertDialog.Builder(this)
				.setTitle("上传图片")
				.setItems(choices, new YellowPageOptionsClickListener(this))
				.create();
		dlg.show();
	}

	/**
	 * Opens a chooser for any openable image; the picked Uri returns under REQUEST_PIC_PICK and is
	 * then cropped.
	 */
	final void pickFromAlbum() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		Intent wrapperIntent = Intent.createChooser(intent, "选择图片");
		startActivityForResult(wrapperIntent, REQUEST_PIC_PICK);
	}

	/**
	 * Asks the camera to write straight to a prepared file, so the result intent carries no image
	 * data and the saved Uri is used instead.
	 */
	final void captureFromCamera() {
		Intent takePictureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
				createCameraOutputUri());
		startActivityForResult(takePictureIntent, REQUEST_PIC_CAMERA);
	}

	@SuppressLint("SimpleDateFormat")
	private Uri createCameraOutputUri() {
		Uri output = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			String strsave = ImageUtils.IMAGE_DIR;
			File cacheDir = new File(strsave);
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
			SimpleDateFormat timeStampFormat = new SimpleDateFormat(
					"yyyyMMddHHmmss");
			String timestamp = timeStampFormat.format(new Date());
			String fileName = "photo_camera" + timestamp + ".jpg";
			path = ImageUtils.IMAGE_DIR + fileName;
			imageFile = new File(path);
			pathUri = Uri.fromFile(imageFile);
			paintingSourceUri = pathUri;
			output = pathUri;
		} else {
			showToast("无法保存上传的图片，请检查SD卡是否挂载");
		}
		return output;
	}

	/**
	 * Runs after the crop screen returns: it checks that the crop output file exists, decodes it
	 * at the output size into cropBitmap, then uploads the file.
	 */
	private void handleCroppedImage() {
		if (StringUtils.isEmpty(path) || !imageFile.exists()) {
			showToast("图像不存在，上传失败");
		} else {
			cropBitmap = ImageUtils.decodeBitmap(path, ImageUtils.OUTPUT_WIDTH,
					ImageUtils.OUTPUT_HEIGHT);
			uploadPickedImage(path);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.arg1) {
		case 1: {
			// 成功
			showToast("分享成功");
			System.out.println("分享回调成功------------");
		}
			break;
		case 2: {
			// 失败
			showToast("分享失败");
		}
			break;
		case 3: {
			// 取消
			showToast("分享取消");
		}
			break;
		}
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_PIC_CROP:
			if (data != null) {
				handleCroppedImage();
			}
			break;
		case REQUEST_PIC_CAMERA:
			cropImage(paintingSourceUri);
			break;
		case REQUEST_PIC_PICK:
			if (data != null) {
				Uri source = data.getData();
				cropImage(source);
			}
			break;
		}
		if (requestCode == 102) {
			if (data != null) {
				pickedImages = data.getStringArrayListExtra("image_list");
			} else {
				pickedImages = new ArrayList<String>();
			}
			refreshImageViews();
		} else if (requestCode == 108) {
			if (data != null) {
				tag_name = data.getStringExtra("tag_name");
				tag_id = data.getStringExtra("tag_id");
				if (tag_name != null) {
					typeTextView.setText(tag_name);
				} else {
					typeTextView.setText("");
				}
			}
		} else if (requestCode == 104) {
			// The map screen returns its position through default preferences, not the intent. If
			// either value is missing or not a number, parsing throws and map keeps its old value.
			// For example, latitude 31.2 and longitude 121.5 give "121.5,31.2".
			prefs = PreferenceManager.getDefaultSharedPreferences(context);
			try {
				double latitude = Double.valueOf(prefs.getString("latitude", ""));
				double longitude = Double.valueOf(prefs.getString("longitude", ""));
				map = longitude + "," + latitude;
			} catch (Exception e) {
			}
		} else if (requestCode == 111) {
			// The picker returns a name under "data" and an id under "id". Choosing a province
			// clears the city and district labels and ids, and choosing a city clears the
			// district, so a lower level never refers to a different parent.
			if (data != null) {
				String province_name = data.getStringExtra("data");
				if (province_name != null) {
					if (pickTarget.equals("0")) {
						provinceTextView.setText(province_name);
						cityTextView.setText("市");
						townTextView.setText("区");
						city_id = "";
						district_id = "";
					} else if (pickTarget.equals("1")) {
						cityTextView.setText(province_name);
						townTextView.setText("区");
						district_id = "";
					} else if (pickTarget.equals("2")) {
						townTextView.setText(province_name);
					}
				}
				String province_id_string = data.getStringExtra("id");
				if (province_id_string != null) {
					if (pickTarget.equals("0")) {
						province_id = province_id_string;
					} else if (pickTarget.equals("1")) {
						city_id = province_id_string;
					} else if (pickTarget.equals("2")) {
						district_id = province_id_string;
					}
				}
			}
		}

	}

	@Override
	public void onCancel(Platform platform, int action) {
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			hideKeyboard();
			finish();
			break;
		case R.id.paste_layout:
			hideKeyboard();
			source_type = 1;
			showImageSourceDialog();
			break;
		case R.id.commit_text:

			hideKeyboard();
			if (validateInput()) {
				submitPublish();
			}
			break;
		case R.id.preview_text:

			hideKeyboard();
			if (validateInput()) {

				// Gathers the same values as submitPublish, but for the preview page's query
				// string rather than the task parameters.
				companyName = cm_editText.getEditableText().toString();
				tagLabel = tag_editText.getEditableText().toString();
				companyIntro = companyintro_editText.getEditableText().toString();
				contactsJson = contactsToJson(contacts);
				companyImages = toJsonArray(imageUrls);
				// The preview takes images as a plain comma list: ["a","b"] becomes a,b. The typed
				// values and the contacts are URL-encoded below.
				companyImages = companyImages.replaceAll("\"", "");
				companyImages = companyImages.replace("[", "");
				companyImages = companyImages.replace("]", "");
				address = addr_editText.getEditableText().toString();
				// Only the typed text, the address and the contacts JSON are URL-encoded; ids,
				// URLs, map and the flattened image list go in as they are.
				String totalUrl = "uid=" + uid + "&company=" + StringUtils.urlEncode(companyName)
						+ "&logo=" + logoUrl + "&license=" + licenseUrl
						+ "&business_id=" + tag_id + "&companyintro="
						+ StringUtils.urlEncode(companyIntro) + "&image=" + companyImages + "&address="
						+ StringUtils.urlEncode(address) + "&province_id=" + province_id + "&city_id="
						+ city_id + "&district_id=" + district_id + "&map="
						+ map + "&if_business_card=" + ifBusinessCard
						+ "&person=" + StringUtils.urlEncode(contactsJson) + "&biaoqian=" + StringUtils.urlEncode(tagLabel);
				// Each of the first five images is also sent as its own company_imagesN parameter;
				// more than five are ignored.
				if (imageUrls != null) {
					if (imageUrls.size() >= 1) {
						totalUrl = totalUrl + "&company_images1="
								+ imageUrls.get(0);
					}
					if (imageUrls.size() >= 2) {
						totalUrl = totalUrl + "&company_images2="
								+ imageUrls.get(1);
					}
					if (imageUrls.size() >= 3) {
						totalUrl = totalUrl + "&company_images3="
								+ imageUrls.get(2);
					}
					if (imageUrls.size() >= 4) {
						totalUrl = totalUrl + "&company_images4="
								+ imageUrls.get(3);
					}
					if (imageUrls.size() >= 5) {
						totalUrl = totalUrl + "&company_images5="
								+ imageUrls.get(4);
					}

				}

				totalUrl = totalUrl + "&if_app=" + 1;

				Intent intent = new Intent(context, PreviewActivity.class);
				intent.putExtra("tag_url", companyInfoUrl);
				intent.putExtra("tag", "2");
				intent.putExtra("tag_info", totalUrl);
				startActivityForResult(intent, 100);
			}

			break;
		case R.id.type_layout:

			hideKeyboard();
			Intent intent_type = new Intent(context,
					RecommendCategoryActivity.class);
			intent_type.putExtra("tag_id", tag_id);
			intent_type.putExtra("tag_name", tag_name);
			startActivityForResult(intent_type, 108);
			break;
		case R.id.logo_layout:
			hideKeyboard();

			source_type = 0;
			showImageSourceDialog();
			break;
		case R.id.images_layout:
			hideKeyboard();
			// With no images yet, the first one is picked directly. Otherwise the image management
			// screen opens, and its result (102) triggers a thumbnail refresh.
			if (imageUrls == null || imageUrls.isEmpty()
					|| imageUrls.size() <= 0) {
				source_type = 2;
				showImageSourceDialog();
			} else {
				Intent intent_allimage = new Intent(context,
						PublishYellowPageImageActivity.class);
				intent_allimage.putExtra("tag", "4");
				startActivityForResult(intent_allimage, 102);
			}

			break;
		case R.id.card_layout:

			hideKeyboard();
			Intent intent_card = new Intent(context,
					PublishYellowPagePubliccardActivity.class);
			intent_card.putExtra("tag", "1");
			startActivityForResult(intent_card, 101);

			break;
		case R.id.map_layout:

			hideKeyboard();
			Intent intent_map = new Intent(context,
					PublishBusinesscardMapBaiduActivity.class);
			intent_map.putExtra("tag_info", map);
			startActivityForResult(intent_map, 104);
			break;
		case R.id.provincetextView:
			hideKeyboard();
			pickTarget = "0";
			Intent intent_province = new Intent();
			intent_province.setClass(context,
					PublishLeafletEditChoiceShengShiQuActivity.class);
			intent_province.putExtra("tag", pickTarget);
			startActivityForResult(intent_province, 111);

			break;
		case R.id.citytextView:
			hideKeyboard();
			pickTarget = "1";
			// pickTarget is updated before this check, so it changes even when the picker is not
			// launched.
			if (province_id == null || province_id.length() == 0) {
				showToast("请先选择省");
				return;
			}
			Intent intent_city = new Intent();
			intent_city.setClass(context,
					PublishLeafletEditChoiceShengShiQuActivity.class);
			intent_city.putExtra("tag", pickTarget);
			intent_city.putExtra("province_id", province_id);
			startActivityForResult(intent_city, 111);
			break;
		case R.id.townTextView:
			hideKeyboard();
			pickTarget = "2";
			if (province_id == null || province_id.length() == 0) {
				showToast("请先选择省");
				return;
			}
			if (city_id == null || city_id.length() == 0) {
				showToast("请先选择市");
				return;
			}
			Intent intent_town = new Intent();
			intent_town.setClass(context,
					PublishLeafletEditChoiceShengShiQuActivity.class);
			intent_town.putExtra("tag", pickTarget);
			intent_town.putExtra("province_id", province_id);
			intent_town.putExtra("city_id", city_id);
			startActivityForResult(intent_town, 111);
			break;
		default:
			break;
		}
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		// Posts a success result (arg1 1) to handleMessage through UIHandler.
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_yellow_page);

		// Initializes ShareSDK with 20000 connect and read timeouts and stores the share title,
		// image and link in preferences. The static lists are replaced on every creation so values
		// from an earlier instance do not carry over. The load starts last because its result
		// writes into the views bound by initViews.
		pageData = new PublishResult();
		ShareSDK.initSDK(this);
		ShareSDK.setConnTimeout(20000);
		ShareSDK.setReadTimeout(20000);

		context = this;
		inputMethodManager = (InputMethodManager) context
				.getSystemService(INPUT_METHOD_SERVICE);
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		uid = prefs.getString("UID", "");
		prefs.edit().putString("share_title", shareTitle).commit();
		prefs.edit().putString("share_image_url", shareImageUrl).commit();
		prefs.edit().putString("share_url", shareTitleUrl).commit();
		info = new BusinessCard3();
		// 初始化公司联系人信息
		contacts = new ArrayList<BusinessCardContact>();
		pickedImages = new ArrayList<String>();
		imageUrls = new ArrayList<String>();
		// 初始化相关View的引用
		initViews();
		loadUserInfo();
	}

	@Override
	protected void onDestroy() {
		// Stops ShareSDK to match the initSDK call in onCreate, before the base class tears down.
		ShareSDK.stopSDK();
		super.onDestroy();
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	protected void onStop() {
		// Hides the keyboard and cancels any visible toast so neither remains after the screen
		// leaves the foreground.
		super.onStop();
		hideKeyboard();
		if (toast != null) {
			toast.cancel();
		}
	}
}
