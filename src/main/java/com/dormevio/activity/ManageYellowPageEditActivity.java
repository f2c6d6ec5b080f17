/*
 * Edits a company's yellow-page entry: onCreate requests the company data for the stored UID
 * through CompanyInfoTask, and loadInfoIntoViews copies the companyInfo model into the form. The
 * user then changes the text, category, region, map point, logo, license and album, and either
 * previews or publishes. A picked image goes from the gallery or the camera to the system crop
 * screen and then to an upload task, and imagePath, imageFile and cameraUri carry the file between
 * those steps across separate onActivityResult calls. Form values are hand-serialized into
 * JSON-like strings or a query string and passed by position to CompanyInfoLoadTask or to
 * PreviewActivity. ShareSDK results arrive through the listener methods and become toasts in
 * handleMessage.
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
import android.view.KeyEvent;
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

/**
 * Acts as its own click listener for every tappable view, its own share listener, and the
 * Handler.Callback that receives the share results posted by those listener methods.
 */
public class ManageYellowPageEditActivity extends NetBaseActivity implements Handler.Callback, View.OnClickListener,PlatformActionListener{

	//黄页编辑
	private ImageView backButton;
	private TextView submitButton;
	private TextView previewButton;
	//内容部分
	private EditText companyNameInput;//公司名称
	private EditText tagsInput;//标签
	private RelativeLayout categoryLayout;//所属类别
	private TextView categoryText;
	ImageView logoView;//LOGO
	private RelativeLayout logoLayout;//LOGO
	private RelativeLayout licenseLayout;//营业执照
	ImageView licenseView;//营业执照
	private EditText introInput;//公司介绍
	//公司相册
	private RelativeLayout imagesLayout;
	ImageView imageView1;
	private ImageView imageView2;
	private ImageView imageView3;
	private ImageView imageView4;
	private ImageView imageView5;
	//地址部分
	private EditText detailAddressInput;
	private TextView provinceText;//省
	private TextView cityText;//市
	private TextView districtText;//区
	private EditText addressInput;//详细地址
	private RelativeLayout mapLayout;
	//名片部分
	private RelativeLayout publicCardLayout;
	/**
	 * Set in onClick just before the pick-source dialog opens, so the code that later receives the
	 * uploaded image can tell which slot it belongs to.
	 */
	int pickTarget;//0为logo，1为营业执照，2为公司相册
	
	/**
	 * Base address that the preview screen loads, with the query string built in onClick appended
	 * as tag_info.
	 */
	private String tagUrl = "http://api.example/index.php/yellow_page/see_manage";//预览页
	
	private InputMethodManager inputMethodManager;
	
	private Toast toast;
	
	Context context;
	
	SharedPreferences prefs;
	String uid;
	boolean isChanged;
	/**
	 * Public static fields such as this one are visible outside the instance and outlive it;
	 * onCreate resets only ifBusinessCard, personList, pictureList and imageUrls, so the others
	 * keep values from an earlier visit until they are read from the form again.
	 */
	public static String companyName;//公司名称
	String logoUrl;
	String licenseUrl;
	public static String tags;//公司标签
	public static String introduction;//公司介绍
	/**
	 * Category id, taken from the loaded model or from the category screen; validateInputs refuses
	 * to publish or preview while it is null or empty.
	 */
	String tagId;
	String tagName;
	String companyIntro;//公司介绍
	/**
	 * Replaced by the album screen's "image_list" result under request 102, while the thumbnails
	 * and the submitted images are read from imageUrls.
	 */
	public static ArrayList<String> pictureList;//图片列表
	public static ArrayList<String> imageUrls;//图片URL列表
	String imagesParam;//图片参数
	String provinceId;//省id
	String cityId;//市id
	String districtId;//区id
	public static String detailAddress;//详细地址
	/**
	 * Stored as "longitude,latitude" text, for example 114.3 and 30.5 give "114.3,30.5", and
	 * passed unchanged to the map screen, the preview and the publish task.
	 */
	String mapPosition;//地图标注位置
	public static String addressText;
	public static String ifBusinessCard;//是否开启名片
	public static ArrayList<BusinessCardContact> personList;//公司负责人
	String personParam;//负责人参数
	com.dormevio.model.BusinessCard3 companyInfo;//原信息
	PublishResult draft;//草稿
	private Bitmap previewBitmap=null;//预览的bitmap对象
	/**
	 * Path of the file the current pick or crop writes to; each call to prepareCropOutput or
	 * prepareCameraOutput replaces it with a new timestamped name.
	 */
	private String imagePath;//照片路径
	private File imageFile;
	/**
	 * Set only by prepareCameraOutput and read when the camera returns (request 10001) to start
	 * the crop on the photo just taken.
	 */
	private Uri cameraUri;//照相拍摄后照片的地址
	private Uri cropUri;//输出裁剪后的地址
	//省市区的层级
	public static String regionLevel = "";
	
	//分享标题
	String shareTitle = "单位介绍";
		//分享titleUrl
	String shareTitleUrl = "http://api.test.example/upload/2014-09/09/thumb_-e7662.png";
		//分享url
	String shareUrl = "http://api.test.example/upload/2014-09/09/thumb_-e7662.png";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_yellow_page_edit);
		isChanged = false;
		//草稿初始化
		draft=new PublishResult();
		ShareSDK.initSDK(this);  
		//设置超时时间
		ShareSDK.setConnTimeout(20 * 1000);  
		ShareSDK.setReadTimeout(20 * 1000);
		
		context = this;
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// An empty UID is still sent to the load task; nothing here checks it.
		uid = prefs.getString("UID", "");
		//默认要分享的参数
		prefs.edit().putString("share_title", shareTitle).commit();
		prefs.edit().putString("share_image_url", shareUrl).commit();		
		prefs.edit().putString("share_url", shareTitleUrl).commit();
		//初始化静态变量
		ifBusinessCard = "0";
		companyInfo = new BusinessCard3();
			personList = new ArrayList<BusinessCardContact>();
			pictureList = new ArrayList<String>();
			imageUrls = new ArrayList<String>();
		
		//黄页编辑
		initViews();
		//加载编辑数据	
		loadCompanyInfo();
	}

	/**
	 * 初始化画面组件
	 */
	private void initViews() {
		//黄页编辑
		backButton = (ImageView) findViewById(R.id.back_image);
		// Each view registered here is dispatched by id in onClick, so a new clickable view needs
		// both a listener here and a case there.
		backButton.setOnClickListener(this);
		submitButton = (TextView) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
		previewButton = (TextView) findViewById(R.id.preview_button);
		previewButton.setOnClickListener(this);
		//内容部分
		companyNameInput = (EditText) findViewById(R.id.input_area2);//公司名称
		tagsInput = (EditText) findViewById(R.id.company_tags_input);//标签
		categoryLayout = (RelativeLayout) findViewById(R.id.category_area);//所属类别
		categoryLayout.setOnClickListener(this);
		categoryText = (TextView) findViewById(R.id.company_category_text);
		logoLayout = (RelativeLayout) findViewById(R.id.logo_area);//LOGO
		logoLayout.setOnClickListener(this);
		logoView = (ImageView) findViewById(R.id.logo);
		licenseLayout = (RelativeLayout) findViewById(R.id.licence_area);//执照
		licenseLayout.setOnClickListener(this);
		licenseView = (ImageView) findViewById(R.id.licence);
		introInput = (EditText) findViewById(R.id.company_introduction_input);//公司介绍
		//公司相册
		imagesLayout = (RelativeLayout) findViewById(R.id.company_album_area);
		imagesLayout.setOnClickListener(this);
		imageView1 = (ImageView) findViewById(R.id.publish_image1);
		imageView2 = (ImageView) findViewById(R.id.publish_image2);
		imageView3 = (ImageView) findViewById(R.id.publish_image3);
		imageView4 = (ImageView) findViewById(R.id.publish_image4);
		imageView5 = (ImageView) findViewById(R.id.publish_image5);
		//地址信息
		detailAddressInput = (EditText) findViewById(R.id.company_address_input);
		//名片
		publicCardLayout = (RelativeLayout) findViewById(R.id.public_card_area);
			publicCardLayout.setOnClickListener(this);
		mapLayout = (RelativeLayout) findViewById(R.id.map_area);
		mapLayout.setOnClickListener(this);
		//省市区地址
		provinceText = (TextView) findViewById(R.id.outline_province_text);
		provinceText.setOnClickListener(this);
		cityText = (TextView) findViewById(R.id.outline_city_text);
		cityText.setOnClickListener(this);
		districtText = (TextView) findViewById(R.id.outline_district_text);
		districtText.setOnClickListener(this);
		addressInput = (EditText) findViewById(R.id.outline_address_text);//详细地址
		// Only has an effect if some view already holds focus and has a window token; otherwise it
		// does nothing.
		hideKeyboard();
	}
	
	/**
	 * 开启裁剪页面
	 * 
	 * @param uri
	 */
	private void startCrop(Uri uri){
		// 开启裁剪
		Intent cropIntent = new Intent("com.android.camera.action.CROP");
		// 裁剪需要根据输入和输出类型来判定基本数据和输出的地址
		cropIntent.setDataAndType(uri, "image/*");
		// Each call to prepareCropOutput makes a new timestamped file and overwrites imagePath,
		// imageFile and cropUri, so the output handed to the crop screen is the one from the last
		// call, which is also the file handleCropResult later checks. If the first call returns
		// null (no storage or no readable source path), no crop starts and a toast has already
		// been shown.
		if (prepareCropOutput(uri) != null
				&& (!prepareCropOutput(uri).equals(""))) {
			cropIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
					prepareCropOutput(uri));
			// 设置裁剪属性
			cropIntent.putExtra("crop", "true");
			// Square 1:1 crop scaled to ImageUtils' output size; the result comes back in
			// onActivityResult under request code 10000.
			cropIntent.putExtra("aspectX", 1);
			cropIntent.putExtra("aspectY", 1);
			cropIntent.putExtra("outputX", ImageUtils.OUTPUT_WIDTH);
			cropIntent.putExtra("outputY", ImageUtils.OUTPUT_HEIGHT);
			cropIntent.putExtra("scale", true);
			cropIntent.putExtra("scaleUpIfNeeded", true);
			startActivityForResult(cropIntent, 10000);
		}
	}
	
	/**
	 * Builds a one-key share dialog: when isStringUrl is false the image is given by URL
	 * (shareUrl) with an empty local path, a null platform leaves the choice to the user, and a
	 * non-null one preselects it. Results return to this activity's onComplete, onError or
	 * onCancel.
	 */
	final void showShareDialog(boolean isSimple, String platform,
			boolean isStringUrl) {
		OnekeyShare oks = new OnekeyShare();
		oks.setCallback(this);
		oks.setTitle(shareTitle);
		oks.setTitleUrl(shareTitleUrl);
		if (!isStringUrl) {
			oks.setImagePath("");
			oks.setImageUrl(shareUrl);
		}
		oks.setUrl(shareUrl);

		oks.setFilePath("");
		oks.setComment("");
		oks.setSilent(isSimple);

		oks.setShareFromQQAuthSupport(false);

		oks.setTheme(OnekeyShareTheme.CLASSIC);

		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.setDialogMode();
		oks.disableSSOWhenAuthorize();

		// ShareCustomizer may change the content per platform before it is sent.
		oks.setShareContentCustomizeCallback(new ShareCustomizer());

		// The built-in Renren entry is hidden and replaced by a custom logo entry whose click is
		// handled by YellowPageEditRenrenShareListener.
		oks.addHiddenPlatform(Renren.NAME);
		// 定制人人网分享
		oks.setCustomerLogo(BitmapFactory.decodeResource(getResources(),
				R.drawable.renren_logo), BitmapFactory.decodeResource(
				getResources(), R.drawable.renren_logo), "人人网",
				new YellowPageEditRenrenShareListener(this));
		oks.show(context);

	}

	// 图片剪裁使用
	@SuppressLint("SimpleDateFormat") private Uri prepareCropOutput(Uri uri) {
		// 先检查SD卡
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			// 取得sd卡的路径,设置路径
			// 设置存储路径
			File storeDir = new File(ImageUtils.IMAGE_DIR);
			if (!storeDir.exists()) {
				storeDir.mkdirs();
			}
			// 用当前时间给取得的图片命名
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			String prefix = "photo_pic";
			String date = dateFormat.format(new Date());
			String imagePathTmp = "";
			String imageName = "";
			String suffix = "";
			// The one-argument lookup covers file URIs; when it yields nothing, the URI is
			// resolved through the media store with this activity as context.
			String temp = ImageUtils.getPathFromUri(uri);
			if (StringUtils.isBlank(temp)) {
				// uri in media store
				imagePathTmp = ImageUtils.getPathFromUri(this, uri);
			} else { // uri in file store
				imagePathTmp = temp;
			}
			// A source path that cannot be resolved at all ends the pick here; the toast text
			// speaks of storage, but this branch is reached by a null path.
			if (imagePathTmp == null) {
				showToast("存储空间不足，请删除多余的图片");
				return null;
			} else {
				// 获取图片名称的后缀
				suffix = FileUtils.getFileExtension(imagePathTmp);
				suffix = StringUtils.isBlank(suffix) ? "jpg" : suffix;
				imageName = prefix + date + "." + suffix;
				// 新生成本地的路径
				imagePath = ImageUtils.IMAGE_DIR + imageName;
				imageFile = new File(imagePath);
				cropUri = Uri.fromFile(imageFile);
				return cropUri;
			}

		} else {
			showToast("无法保存上传的图片，请检查SD卡是否挂载");
			return null;
		}
	}

	/**
	 * 将ArrayList转为JosnArray，并转为字符串
	 */
	private String listToJsonArray(ArrayList<String> str) {
		// Wraps each entry in double quotes without escaping and joins them with commas: ["a",
		// "b"] gives ["a","b"], and a null or empty list gives "[]". An entry holding a quote or a
		// comma produces text that jsonArrayToList cannot split back correctly.
		String anchorJsonStr = "";
		if (str != null && !str.isEmpty() && str.size() > 0) {
			for (int i = 0; i < str.size(); i++) {
				String jsonObject = str.get(i);
				if (i == str.size() - 1)
					anchorJsonStr = anchorJsonStr + "\"" + jsonObject + "\"";
				else
					anchorJsonStr = anchorJsonStr + "\"" + jsonObject + "\"" + ",";
			}
		}
		return "[" + anchorJsonStr + "]";
	}

	/**
	 * 将JosnArray转为ArrayList
	 */
	private ArrayList<String> jsonArrayToList(String str) {
		// Parses only the exact shape listToJsonArray writes: a bracketed list of quoted strings
		// with no spaces and no commas inside values. The input must not be null. Trace for
		// ["a","b","c"]: end is 12 and the last comma is at 8; i=1 takes "a" between the quotes,
		// the next comma is at 4, so i becomes 5 and takes "b"; the next comma is the last one, so
		// the tail "c" is cut from index 10 up to end-1 and the loop stops.
		ArrayList<String> result = new ArrayList<String>();
		String analyzeStr = str;
		int begin = 1;
		int end = analyzeStr.length() - 1;
		if (analyzeStr.contains(",")) {
			int last_index = analyzeStr.lastIndexOf(",");
			// The step jumps i to just past the next comma, so each pass starts on the opening
			// quote of the next element.
			for (int i = begin; i < end; i = analyzeStr.indexOf(",", i) + 1) {
				String info = analyzeStr.substring(i + 1,
						analyzeStr.indexOf(",", i) - 1);
				if (info != null && info.length() > 0)
					result.add(info);
				int index = analyzeStr.indexOf(",", i);
				if (index == last_index) {
					String end_info = analyzeStr
							.substring(index + 2, end - 1);
					if (end_info != null && end_info.length() > 0)
						result.add(end_info);
					break;
				}
			}
		} else if (end > 1) {
			String unique_info = analyzeStr.substring(begin + 1, end - 1);
			if (unique_info != null)
				result.add(unique_info);
		}
		return result;
	}

	/**
	 * 将Person转化为JsonArray，并转为字符串
	 */
	private String personsToJson(ArrayList<BusinessCardContact> list) {
		// Each contact becomes an object with name, tel, landline, fax, mail, weixin, the
		// screen-wide ifBusinessCard flag and qq, with the contact fields escaped. Objects are
		// comma-joined inside brackets, and a null or empty list gives "[]".
		String resultString = "";
		if (list != null && !list.isEmpty() && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				String name = StringUtils.escapeJson(list.get(i).getName());
				String tel = StringUtils.escapeJson(list.get(i).getTel());
				String landline = StringUtils.escapeJson(list.get(i).getLandline());
				String fax = StringUtils.escapeJson(list.get(i).getFax());
				String mail = StringUtils.escapeJson(list.get(i).getMail());
				String weixin = StringUtils.escapeJson(list.get(i).getWeixin());
				String qq = StringUtils.escapeJson(list.get(i).getQq());
				if (i == list.size() - 1)
					resultString = resultString + "{" + "\"name\":\"" + name
							+ "\"," + "\"tel\":\"" + tel + "\","
							+ "\"landline\":\"" + landline + "\"," + "\"fax\":\""
							+ fax + "\"," + "\"mail\":\"" + mail + "\","
							+ "\"weixin\":\"" + weixin + "\","
							+ "\"if_business_card\":\"" + ifBusinessCard + "\","
							+ "\"qq\":\"" + qq + "\"}";
				else
					resultString = resultString + "{" + "\"name\":\"" + name
							+ "\"," + "\"tel\":\"" + tel + "\","
							+ "\"landline\":\"" + landline + "\"," + "\"fax\":\""
							+ fax + "\"," + "\"mail\":\"" + mail + "\","
							+ "\"weixin\":\"" + weixin + "\","
							+ "\"if_business_card\":\"" + ifBusinessCard + "\","
							+ "\"qq\":\"" + qq + "\"}" + ",";
			}
		}
		return "[" + resultString + "]";
	}

	/**
	 * 将数据填充到页面
	 */
	final void loadInfoIntoViews() {
		
		// Only non-null model fields overwrite the form, so a missing field keeps the view's
		// layout default. The cursor is moved to the end of the filled text.
		if (companyInfo.getCompany() != null) {// 公司名字
			companyNameInput.setText(companyInfo.getCompany());
			companyNameInput.setSelection(companyInfo.getCompany().length());
		}

		if (companyInfo.getTags() != null){// 公司标签
			tagsInput.setText(companyInfo.getTags());
			tagsInput.setSelection(companyInfo.getTags().length());
		}
		
		if (companyInfo.getBusinessName() != null)// 所属类别
			categoryText.setText(companyInfo.getBusinessName());

		if (companyInfo.getBusinessId() != null) // 业务分类
			tagId = companyInfo.getBusinessId();

		if (companyInfo.getCompanyIntro() != null)// 公司简介
			introInput.setText(companyInfo.getCompanyIntro());

		// Logo and license need a non-empty URL before the image is shown; an empty string leaves
		// the view hidden and logoUrl or licenseUrl unset.
		if (companyInfo.getLogo() != null && companyInfo.getLogo().length() > 0) {// 公司LOGO
			logoUrl = companyInfo.getLogo();
			displayImage(logoView, logoUrl);
			logoView.setVisibility(View.VISIBLE);
		}

		if (companyInfo.getLicense() != null && companyInfo.getLicense().length() > 0) {// 营业执照
			licenseUrl = companyInfo.getLicense();
			displayImage(licenseView, licenseUrl);
			licenseView.setVisibility(View.VISIBLE);
		}

		// Replaces the static imageUrls list with the parsed album and redraws the thumbnails from
		// it.
		if (companyInfo.getImages() != null && companyInfo.getImages().length() > 0) {// 公司相册
			imageUrls = jsonArrayToList(companyInfo.getImages());
			refreshImageViews();
		}

		if (companyInfo.getIfBusinessCard() != null)// 是否开启名片
			ifBusinessCard = companyInfo.getIfBusinessCard();

		// personList points at the model's own list from here on, so edits to it change the list
		// inside companyInfo too.
		if (companyInfo.getPersons() != null)// 公司负责人
			personList = companyInfo.getPersons();
		
		if (companyInfo.getMap() != null)// 地图标注位置
			mapPosition = companyInfo.getMap();

		if (companyInfo.getProvinceId() != null)
			provinceId = companyInfo.getProvinceId();

		if (companyInfo.getCityId() != null)
			cityId = companyInfo.getCityId();

		if (companyInfo.getDistrictId() != null)
			districtId = companyInfo.getDistrictId();
		
		if (companyInfo.getProvinceName() != null && companyInfo.getProvinceName().length()>0)
			provinceText.setText(companyInfo.getProvinceName());
		
		if (companyInfo.getCityName() != null && companyInfo.getCityName().length()>0)
			cityText.setText(companyInfo.getCityName());
		
		if (companyInfo.getDistrictName() != null && companyInfo.getDistrictName().length()>0)
			districtText.setText(companyInfo.getDistrictName());
		
		if (companyInfo.getAddress() != null)// 公司地址
			addressInput.setText(companyInfo.getAddress());		
	}

	/**
	 * 将图片提交到网络
	 */
	private void uploadImageFile(String path) {
		new SingleDetailTask(new YellowPageUploadCallback(this)).execute(path);
	}

	/**
	 * 加载公司信息，作为原信息
	 */
	private void loadCompanyInfo() {
		new CompanyInfoTask(new YellowPageEditInfoCallback(this))
				.execute(uid);
	}

	/**
	 * 提示信息
	 * 
	 * @param text
	 *            显示文字
	 */
	final void showToast(String text) {
		// One Toast is made on first use and reused, so a new message replaces the text shown
		// instead of queuing another toast. The application context keeps it from holding this
		// activity.
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		}
		toast.setText(text);
		toast.show();
	}

	/**
	 * 上传选中的图片
	 */
	private void uploadPickedImage(String request) {
		// Expects imageFile to be set already, which prepareCropOutput or prepareCameraOutput does
		// before any crop result can arrive.
		if ((!StringUtils.isBlank(request)) && imageFile.exists())
			uploadImageFile(request);
		else
			showToast("图像不存在，上传失败！");
	}

	/**
	 * 读取用户录入
	 */
	private void readInputs() {
		companyName = companyNameInput.getEditableText().toString();//公司名称
		introduction = introInput.getEditableText().toString();//公司介绍
		detailAddress = detailAddressInput.getEditableText().toString();//信息地址
	}

	/**
	 * 检查用户录入是否有效
	 */
	private boolean validateInputs() {
		// Checks the company name, then the category id, then the introduction, and shows a toast
		// only for the first empty one. It returns true only when all three are non-empty; tags,
		// images and address are not checked.
		boolean flag = false;
		readInputs();
		if (companyName == null || companyName.length() == 0)
			showToast(getResources().getString(R.string.yellow_page_empty_information));
		else if (tagId == null || tagId.length() == 0)
			showToast(getResources().getString(R.string.business_tag_null));
		else if (introduction == null || introduction.length() == 0)
			showToast(getResources().getString(R.string.yellow_page_empty_introduction));
		else
			flag = true;
		return flag;
	}

	/**
	 * 刷新图片的显示列表
	 */
	private void refreshImageViews() {
		// An empty list and one of more than five entries are treated alike: all five slots are
		// hidden and reset to the add icon.
		if (imageUrls == null || imageUrls.isEmpty()
				|| imageUrls.size() > 5) {
			imageView5.setVisibility(View.GONE);
			imageView5.setImageResource(R.drawable.add_icon);
			imageView4.setVisibility(View.GONE);
			imageView4.setImageResource(R.drawable.add_icon);
			imageView3.setVisibility(View.GONE);
			imageView3.setImageResource(R.drawable.add_icon);
			imageView2.setVisibility(View.GONE);
			imageView2.setImageResource(R.drawable.add_icon);
			imageView1.setVisibility(View.GONE);
			imageView1.setImageResource(R.drawable.add_icon);
		} else {
			imageView5.setVisibility(View.GONE);
			imageView4.setVisibility(View.GONE);
			imageView3.setVisibility(View.GONE);
			imageView2.setVisibility(View.GONE);
			imageView1.setVisibility(View.GONE);
			// 从最后一张依次向前显示
			switch (imageUrls.size()) {
			case 5:
				displayImage(imageView5, imageUrls.get(4));
				imageView5.setVisibility(View.VISIBLE);
			case 4:
				displayImage(imageView4, imageUrls.get(3));
				imageView4.setVisibility(View.VISIBLE);
			case 3:
				displayImage(imageView3, imageUrls.get(2));
				imageView3.setVisibility(View.VISIBLE);
			case 2:
				displayImage(imageView2, imageUrls.get(1));
				imageView2.setVisibility(View.VISIBLE);
			case 1:
				displayImage(imageView1, imageUrls.get(0));
				imageView1.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 提交公司
	 */
	private void submitCompany() {
		companyName = companyNameInput.getEditableText().toString();//公司名称
		tags = tagsInput.getEditableText().toString();//标签
		companyIntro = introInput.getEditableText().toString();//公司介绍
		// Both structured values are serialized just before sending, so they reflect the latest
		// list and business-card flag.
		personParam = personsToJson(personList);//负责人
		
		imagesParam = listToJsonArray(imageUrls);
		addressText = addressInput.getEditableText().toString();
		
		// The 15 arguments are positional, uid first and tags last, so their order must stay in
		// step with how the task reads them; the publish result goes to YellowPagePublishCallback.
		new CompanyInfoLoadTask(new YellowPagePublishCallback(this)).execute(
				uid, companyName, logoUrl,
				licenseUrl, tagId, companyIntro, imagesParam, addressText,
				provinceId, cityId, districtId, mapPosition,
				ifBusinessCard, personParam,tags);
	}

	/**
	 * 隐藏键盘
	 */
	private void hideKeyboard() {
		if (inputMethodManager != null && getCurrentFocus() != null
				&& getCurrentFocus().getApplicationWindowToken() != null) {
			inputMethodManager.hideSoftInputFromWindow(
					getCurrentFocus().getApplicationWindowToken(),
					0);
		}
	}

	/**
	 * 显示上传图片的对话框
	 */
	private void showPickSourceDialog() {
		// Item order matters: index 0 is the gallery and index 1 is the camera, as reported to
		// YellowPageEditChoiceListener.
		CharSequence[] sources = { "手机相册", "手机拍照" };
		AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle("上传图片")
				.setItems(sources, new YellowPageEditChoiceListener(this));
		dialog.create().show();
	}

	/**
	 * 从相册调取图片
	 */
	final void pickFromGallery() {
		// 选择图片
		Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
		pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
		pickIntent.setType("image/*");
		// The chosen image's URI comes back in the result data under request 10002 and is sent to
		// startCrop.
		startActivityForResult(Intent.createChooser(pickIntent, "选择图片"),
				10002);
	}

	/**
	 * 调用相机拍摄
	 */
	final void captureFromCamera() {
		Intent selectFromCamera = new Intent("android.media.action.IMAGE_CAPTURE");
		// 提供存放的裁剪的输出文件
		selectFromCamera.putExtra(MediaStore.EXTRA_OUTPUT, prepareCameraOutput());
		startActivityForResult(selectFromCamera,
				10001);
	}

	// 图片剪裁使用
	@SuppressLint("SimpleDateFormat") private Uri prepareCameraOutput() {
		// uri/file
		Uri cameraImageUri = null;
		// 先检查SD卡
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			// 取得sd卡的路径,设置路径
			// 设置存储路径
			File storeDir = new File(ImageUtils.IMAGE_DIR);
			if (!storeDir.exists()) {
				storeDir.mkdirs();
			}
			// 用当前时间给取得的图片命名
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			String prefix = "photo_camera";
			String date = dateFormat.format(new Date());
			String suffix = ".jpg";
			String imageName = prefix + date + suffix;
			// 新生成本地的路径
			imagePath = ImageUtils.IMAGE_DIR + imageName;
			imageFile = new File(imagePath);
			cropUri = Uri.fromFile(imageFile);
			cameraUri = cropUri;
			cameraImageUri = cropUri;
		} else {
			showToast("无法保存上传的图片，请检查SD卡是否挂载");
			return null;
		}
		return cameraImageUri;
	}

	/**
	 * 显示调用相机拍摄，或者调用手机相册显示的图片
	 */
	private void handleCropResult() {
		// By this point imagePath names the crop output from prepareCropOutput, so the file that
		// exists here is the cropped image, not the original photo.
		if ((!StringUtils.isBlank(imagePath)) && imageFile.exists()) {
			// 首先缩放到小尺寸的图
			previewBitmap = ImageUtils.decodeBitmap(imagePath,
					ImageUtils.OUTPUT_WIDTH, ImageUtils.OUTPUT_HEIGHT);
			uploadPickedImage(imagePath);
		} else {
			showToast("图像不存在，上传失败");
		}
	}

	@Override
	protected void onDestroy() {
		// The share SDK is stopped before the superclass teardown, matching initSDK in onCreate.
		ShareSDK.stopSDK();
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Image flow by request code: camera (10001) needs RESULT_OK, while gallery (10002) and
		// crop (10000) only need non-null data, as a cancelled pick normally returns none.
		switch (requestCode) {
		case 10001:
			if (resultCode == RESULT_OK && cameraUri != null)
				startCrop(cameraUri);
			break;
		case 10002:
			if (data != null)
				startCrop(data.getData());
			break;
		case 10000:
			if (data != null)
				handleCropResult();
			break;
		default:
			break;
		}
		
		// A second, separate chain handles the other screens' results; the codes do not overlap
		// with the image codes above.
		if (requestCode == 102) {// 公司相册
			if (data != null)
				pictureList = data.getStringArrayListExtra("image_list");
			else
				pictureList = new ArrayList<String>();
			refreshImageViews();
		} else if(requestCode == 108){//所属类别
			if (data != null) {
				tagName = data
						.getStringExtra("tag_name");
				tagId = data.getStringExtra("tag_id");
				// tagId is taken as given even when null, and a null name clears the category
				// label.
				if (tagName != null)
					categoryText.setText(tagName);
				else
					categoryText.setText("");
			}
		}else if(requestCode == 104){//标注位置
			prefs = PreferenceManager.getDefaultSharedPreferences(context);
			try {
				// An empty or non-numeric saved value throws from Double.valueOf, so the catch
				// leaves mapPosition unchanged.
				double latitude = Double.valueOf(prefs.getString("latitude", ""));
				double longitude = Double.valueOf(prefs.getString("longitude", ""));
				mapPosition = longitude + "," + latitude;
			} catch (Exception ex) {
				// 经纬度无效时保留原标注位置
			}
		} else if(requestCode == 111){//省市区
			if(data!= null){
				String arr = data.getStringExtra("data");
				if(arr!= null){
					// Choosing a higher level clears the levels below it: a new province resets
					// the city and district labels to placeholders and empties their ids, and a
					// new city does the same for the district.
					if(regionLevel.equals("0")){
						provinceText.setText(arr);
						cityText.setText("市");
						districtText.setText("区");
						cityId = "";
						districtId = "";
					}else if(regionLevel.equals("1")){
						cityText.setText(arr);
						districtText.setText("区");
						districtId = "";
					}else if(regionLevel.equals("2")){
						districtText.setText(arr);
					}
				}
				// The id is applied separately from the label, so a result with a name but no id
				// changes the label while keeping the old id.
				String str = data.getStringExtra("id");
				if(str!= null){
					if(regionLevel.equals("0")){
						provinceId = str;
					}else if(regionLevel.equals("1")){
						cityId = str;
					}else if(regionLevel.equals("2")){
						districtId = str;
					}
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
		//黄页编辑
		case R.id.back_image:
			hideKeyboard();
			intent = new Intent();  
            // Back returns result code 121 with isChanged, the same as the hardware back key.
            intent.putExtra("tag", isChanged);  
            setResult(121, intent);
            finish();
			break;
		case R.id.submit_button://发布
			hideKeyboard();
			if (validateInputs())
				submitCompany();
			break;
		case R.id.preview_button:
			hideKeyboard();
			// The preview does not publish; it builds a query string for PreviewActivity from the
			// same fields submitCompany sends.
			if (validateInputs()) {
				companyName = companyNameInput.getEditableText().toString();
				tags = tagsInput.getEditableText().toString();
				companyIntro = introInput.getEditableText().toString();
				personParam = personsToJson(personList);
				imagesParam = listToJsonArray(imageUrls);
				// Turns the JSON-style list into a bare comma list: ["u1","u2"] becomes u1,u2.
				imagesParam = imagesParam.replaceAll("\"","");
				imagesParam = imagesParam.replace("[", "");
				imagesParam = imagesParam.replace("]", "");
				addressText = addressInput.getEditableText().toString();

				// Only the company name, introduction, address, contacts and tags are URL-encoded;
				// ids, URLs, the map value and the image list are appended raw, and null fields
				// appear as the text "null".
				String tag_info = "uid="
						+ uid
						+ "&company="
						+ StringUtils.urlEncode(companyName)
						+ "&logo="
						+ logoUrl
						+ "&license="
						+ licenseUrl
						+ "&business_id="
						+ tagId
						+ "&companyintro="
						+ StringUtils.urlEncode(companyIntro)
						+ "&image="
						+ imagesParam
						+ "&address="
						+ StringUtils.urlEncode(addressText)
						+ "&province_id="
						+ provinceId
						+ "&city_id="
						+ cityId
						+ "&district_id="
						+ districtId
						+ "&map="
						+ mapPosition
						+ "&if_business_card="
						+ ifBusinessCard
						+ "&person="
						+ StringUtils.urlEncode(personParam) + "&biaoqian="
						+ StringUtils.urlEncode(tags);

				// Besides the combined image value, each of the first five images is also sent as
				// its own company_imagesN parameter.
				if (imageUrls != null) {
					if (imageUrls.size() >= 1)
						tag_info = tag_info + "&company_images1="
								+ imageUrls.get(0);
					if (imageUrls.size() >= 2)
						tag_info = tag_info + "&company_images2="
								+ imageUrls.get(1);
					if (imageUrls.size() >= 3)
						tag_info = tag_info + "&company_images3="
								+ imageUrls.get(2);
					if (imageUrls.size() >= 4)
						tag_info = tag_info + "&company_images4="
								+ imageUrls.get(3);
					if (imageUrls.size() >= 5)
						tag_info = tag_info + "&company_images5="
								+ imageUrls.get(4);
				}

				tag_info = tag_info + "&if_app=1";

				intent = new Intent(context, PreviewActivity.class);
				intent.putExtra("tag_url", tagUrl);
				intent.putExtra("tag",
						"2");
				intent.putExtra("tag_info", tag_info);
				startActivityForResult(intent, 100);
			}
			break;
		case R.id.logo_area://LOGO
			hideKeyboard();
			pickTarget = 0;
			showPickSourceDialog();
			break;
		case R.id.licence_area://营业执照
			hideKeyboard();
			pickTarget = 1;
			showPickSourceDialog();
			break;
		case R.id.company_album_area://公司相册
			hideKeyboard();
			// An empty album opens the pick-source dialog directly for slot 2; a non-empty album
			// opens the album screen instead, whose result comes back under 102.
			if (imageUrls == null || imageUrls.isEmpty()
					|| imageUrls.size() <= 0) {
				pickTarget = 2;
				showPickSourceDialog();
			} else {
				intent = new Intent(context, PublishYellowPageImageActivity.class);
				intent.putExtra("tag", "2");
				startActivityForResult(intent, 102);
			}
			break;
		case R.id.public_card_area://公用名片
			hideKeyboard();
			intent = new Intent(context, PublishYellowPagePubliccardActivity.class);
			intent.putExtra("tag", "2");
			intent.putExtra("if_business_card", ifBusinessCard);
			startActivityForResult(intent, 101);
			break;
		case R.id.category_area://所属类别
			hideKeyboard();
			intent = new Intent(context, RecommendCategoryActivity.class);
			intent.putExtra("tag_id", tagId);
			intent.putExtra("tag_name", tagName);
			startActivityForResult(intent, 108);
			break;
		case R.id.map_area://地图
			hideKeyboard();
			intent = new Intent(context, PublishBusinesscardMapBaiduActivity.class);
			intent.putExtra("tag_info", mapPosition);
			startActivityForResult(intent, 104);
			break;
		//省市区点击事件
		case R.id.outline_province_text://省
			hideKeyboard();
			// regionLevel is set before the picker opens so the result handler under 111 knows
			// which level the returned name and id belong to.
			regionLevel = "0";
			intent = new Intent();
			intent.setClass(context, PublishLeafletEditChoiceShengShiQuActivity.class);
			intent.putExtra("tag", regionLevel);
			startActivityForResult(intent,111);
			break;
		case R.id.outline_city_text://市
			hideKeyboard();
			// The level is changed even when the toast stops the picker, which is harmless because
			// no result follows.
			regionLevel = "1";
			if(provinceId == null || provinceId.length() == 0){
				showToast("请先选择省");
			}else{
				intent = new Intent();
				intent.setClass(context, PublishLeafletEditChoiceShengShiQuActivity.class);
				intent.putExtra("tag", regionLevel);
				intent.putExtra("province_id", provinceId);
				startActivityForResult(intent,111);
			}
			break;
		case R.id.outline_district_text://区
			hideKeyboard();
			regionLevel = "2";
			// A district needs both a province and a city id, checked in that order.
			if(provinceId == null || provinceId.length() == 0){
				showToast("请先选择省");
			}else{
				if(cityId == null || cityId.length() == 0){
					showToast("请先选择市");
				}else{
					intent = new Intent();
					intent.setClass(context, PublishLeafletEditChoiceShengShiQuActivity.class);
					intent.putExtra("tag", regionLevel);
					intent.putExtra("province_id", provinceId);
					intent.putExtra("city_id", cityId);
					startActivityForResult(intent,111);
				}
			}
			break;
		default:
			break;

		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// arg1 carries the outcome set by the listener methods: 1 success, 2 failure, 3 cancel;
		// what is 2 in every case and is not read here.
		switch (msg.arg1) {
		case 1:
			// 成功
			showToast("分享成功");
			System.out.println("分享回调成功------------");
			break;
		case 2:
			// 失败
			showToast("分享失败");
			break;
		case 3:
			// 取消
			showToast("分享取消");
			break;
		default:
			break;
		}
		// Returning false reports the message as not fully handled to the caller.
		return false;
	}
	
	@Override
	public void onCancel(Platform platform, int action) {
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		// Listener callbacks hand off through UIHandler to this class's handleMessage, where the
		// toast is shown.
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		// 结果信息在arg1中
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();

		// 操作失败的处理代码
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 2;
		msg.arg2 = action;
		// Unlike the other callbacks, the error callback sends the throwable in obj instead of the
		// platform.
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here; other keys go to the default handling. Back returns
		// result code 121 with isChanged, the same as the back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			hideKeyboard();
			Intent intent = new Intent();  
            intent.putExtra("tag", isChanged);  
            setResult(121, intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// A toast still on screen is cancelled when the screen stops, so it does not linger over
		// the next one.
		hideKeyboard();
		if (toast != null)
			toast.cancel();
	}
	
}
