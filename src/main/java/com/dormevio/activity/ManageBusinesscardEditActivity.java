/*
 * Lets the user edit a business card. onCreate reads the user id from default preferences, builds
 * the views and starts a task that loads the card, and populateFields copies a loaded cardData
 * into the inputs. Each image goes through a chain of activity results: gallery (10002) or camera
 * (10001) leads to the system crop screen (10000), whose output file is then handed to an upload
 * task. The region pickers and the map screen return ids and a location through onActivityResult.
 * Save and preview both call validateInputs first, which copies the inputs into the static fields
 * that submitCard and the preview query read.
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
import com.dormevio.model.BusinessCard2;
import com.dormevio.model.PublishResult;
import com.dormevio.task.CardInfoTask;
import com.dormevio.task.ItemDetailTask;
import com.dormevio.task.ShareConfigTask2;
import com.dormevio.task.SingleDetailTask;
import com.dormevio.view.SlipButton;
import com.dormevio.view.SlipButtonListener;
import com.mob.tools.utils.UIHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 修改名片
 */
public class ManageBusinesscardEditActivity extends NetBaseActivity implements
		Handler.Callback, PlatformActionListener, View.OnClickListener, SlipButtonListener {

	private ImageView backView;
	private TextView saveView;
	private TextView previewView;

	/**
	 * Passed to the preview screen as the "tag_url" extra.
	 */
	private String tagUrl = "http://api.example/index.php/business_card/see_manage";
	/**
	 * Sent as the "tag" extra with result code 121 whenever the screen is closed by the back view
	 * or the back key; onCreate resets it to false.
	 */
	boolean returnTag;

	private EditText nameInput;
	private EditText companyInput;
	private EditText positionInput;
	private EditText mobileInput;
	private EditText qmInput;
	private EditText fixedPhoneInput;
	private EditText faxInput;
	private EditText emailInput;
	private RelativeLayout webchatLayout;
	private RelativeLayout mapLayout;
	private EditText addressInput;
	/**
	 * Filled from qmInput by readInputs and sent as the last card text value, "business_card_qm"
	 * in the preview query.
	 */
	private String qm;
	private RelativeLayout cardImageLayout;
	private InputMethodManager inputMethodManager;
	private Toast toast;

	/**
	 * imagePath, imageFile and photoUri are reset by each createCropOutputUri or createCameraUri
	 * call, so they always describe the most recently created target file.
	 */
	private File imageFile;
	private Uri photoUri;
	/**
	 * Set only by createCameraUri, so the camera result handler knows which saved file to crop.
	 */
	private Uri cameraUri;
	private String imagePath;

	/**
	 * Decoded at the crop output size in handleCroppedImage, just before the upload starts.
	 */
	private Bitmap croppedBitmap = null;

	BusinessCard2 cardData;
	/**
	 * Records which image area opened the source dialog: 0 for the card image, 1 for the webchat
	 * image.
	 */
	int pickSlot;
	SlipButton webYellowSwitch;
	Context context;
	SharedPreferences prefs;
	/**
	 * Static, so these values outlive a single instance of the screen until readInputs or
	 * populateFields overwrite them.
	 */
	public static String name;
	public static String company;
	public static String position;
	public static String mobile;
	public static String fixedPhone;
	public static String fax;
	public static String email;
	public static String extraInfo;
	public static String website;
	public static String address;

	public static String webchatImageUrl;
	public static String cardImage;
	/**
	 * Replaced in onCreate by the "UID" preference, which defaults to empty.
	 */
	public static String userId = "";
	/**
	 * "0", "1" or "2" for province, city or district. It is set before the chooser opens and read
	 * when result 111 returns, to decide which label and id get the answer.
	 */
	public static String regionLevel = "";

	private TextView provinceView;
	private TextView cityView;
	private TextView districtView;

	/**
	 * Each id stays empty until it is loaded or chosen. Choosing a higher level clears the lower
	 * ids.
	 */
	private String provinceId = "";
	private String cityId = "";
	private String districtId = "";

	/**
	 * Stored as "longitude,latitude". For example, latitude 30.5 and longitude 114.3 give
	 * "114.3,30.5".
	 */
	private String mapLocation = "";

	/**
	 * onCreate also writes these three values into preferences as share_title, share_image_url and
	 * share_url.
	 */
	String shareTitle = "名片";
	String shareImageUrl = "http://cards.example/upload/2014-09/09/thumb_-74ff7.png";
	String shareTitleUrl = "http://cards.example/upload/2014-09/09/thumb_-74ff7.png";

	/**
	 * "1" when the switch is on and "2" when it is off. onCreate starts it at "2".
	 */
	String webYellow;
	ImageView webchatImageView;
	ImageView cardImageView;

	/**
	 * When this is non-empty, turning the switch on fills the website from it. Otherwise a fetch
	 * task is started instead.
	 */
	String defaultWebsite;

	/**
	 * Looks up every input and gives each tappable view this activity as its click listener, so
	 * all taps are routed through onClick. Must run before populateFields, which writes into these
	 * views.
	 */
	private void initViews() {

		backView = (ImageView) findViewById(R.id.back);
		backView.setOnClickListener(this);

		saveView = (TextView) findViewById(R.id.save);
		saveView.setOnClickListener(this);

		previewView = (TextView) findViewById(R.id.preview);
		previewView.setOnClickListener(this);

		nameInput = (EditText) findViewById(R.id.name);
		companyInput = (EditText) findViewById(R.id.company);
		positionInput = (EditText) findViewById(R.id.postition);
		mobileInput = (EditText) findViewById(R.id.mobile);
		qmInput = (EditText) findViewById(R.id.qm);
		fixedPhoneInput = (EditText) findViewById(R.id.fixed_phone);
		faxInput = (EditText) findViewById(R.id.fax);
		emailInput = (EditText) findViewById(R.id.email);
		websiteInput = (EditText) findViewById(R.id.website);

		webchatLayout = (RelativeLayout) findViewById(R.id.webchat_layout);
		webchatLayout.setOnClickListener(this);
		webchatImageView = (ImageView) findViewById(R.id.webchat);

		cardImageLayout = (RelativeLayout) findViewById(R.id.card_image_layout);
		cardImageLayout.setOnClickListener(this);
		cardImageView = (ImageView) findViewById(R.id.card_image);

		mapLayout = (RelativeLayout) findViewById(R.id.map_layout_2);
		mapLayout.setOnClickListener(this);

		webYellowSwitch = (SlipButton) findViewById(R.id.switchBtn);
		// Starts closed. populateFields opens it only when the loaded card's web yellow value is
		// "1".
		webYellowSwitch.setIsOpen(false);
		webYellowSwitch.setOnSwitchChangedListener(this);
		provinceView = (TextView) findViewById(R.id.choice_shengshiqu_sheng);
		provinceView.setOnClickListener(this);
		cityView = (TextView) findViewById(R.id.choice_shengshiqu_shi);
		cityView.setOnClickListener(this);
		districtView = (TextView) findViewById(R.id.choice_shengshiqu_qu);
		districtView.setOnClickListener(this);
		addressInput = (EditText) findViewById(R.id.address);
	}

	/**
	 * Starts the system crop screen with request 10000, a 1:1 aspect ratio and the ImageUtils
	 * output size. If no target file can be made, nothing is started; createCropOutputUri has
	 * already shown the reason.
	 */
	private void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// Each createCropOutputUri call builds a fresh timestamped name and resets imagePath and
		// imageFile. The call that fills the "output" extra is therefore the path that
		// handleCroppedImage later checks.
		if (!((createCropOutputUri(uri)) == null || createCropOutputUri(uri)
				.equals(""))) {
			intent.putExtra("output", createCropOutputUri(uri));
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", ImageUtils.OUTPUT_WIDTH);
			intent.putExtra("outputY", ImageUtils.OUTPUT_HEIGHT);
			intent.putExtra("scale", true);
			intent.putExtra("scaleUpIfNeeded", true);
			startActivityForResult(intent, 10000);
		}
	}

	/**
	 * Reuses one Toast, so a new message replaces the one showing instead of queueing behind it.
	 */
	void showToast(String msg) {
		if (toast == null)
			toast = Toast.makeText(getApplicationContext(), "",
					Toast.LENGTH_LONG);
		toast.setText(msg);
		toast.show();
	}

	/**
	 * Builds a one-key share with the share title and URLs held in the fields, with callbacks
	 * going to onComplete, onError and onCancel. A null platform leaves the choice to the user.
	 */
	final void showShareDialog(boolean silent, String platform,
			boolean flag) {

		OnekeyShare oks = new OnekeyShare();
		oks.setCallback(this);

		oks.setTitle(shareTitle);
		oks.setTitleUrl(shareTitleUrl);
		oks.setImagePath("");
		oks.setImageUrl(shareImageUrl);
		oks.setUrl(shareImageUrl);
		oks.setFilePath("");
		oks.setComment("");
		oks.setSilent(silent);
		oks.setShareFromQQAuthSupport(false);
		oks.setTheme(OnekeyShareTheme.CLASSIC);

		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.setDialogMode();
		oks.disableSSOWhenAuthorize();
		oks.setShareContentCustomizeCallback(new ShareCustomizer());
		// Renren is hidden from the built-in list and added back as a custom logo, so tapping it
		// runs RenrenShareListener instead of the SDK's own Renren flow.
		oks.addHiddenPlatform(Renren.NAME);
		oks.setCustomerLogo(
				BitmapFactory.decodeResource(getResources(), R.drawable.zb),
				BitmapFactory.decodeResource(getResources(), R.drawable.zb),
				"人人网", new RenrenShareListener(this));
		oks.show(context);
	}

	/**
	 * Returns a file URI in ImageUtils.IMAGE_DIR for the crop output. It returns null, after a
	 * toast, when external storage is not mounted or the source path cannot be resolved.
	 */
	@SuppressLint("SimpleDateFormat")
	private Uri createCropOutputUri(Uri uri) {
		Uri item = null;
		if (Environment.getExternalStorageState().equals("mounted")) {
			File dir = new File(ImageUtils.IMAGE_DIR);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			String timestamp = new SimpleDateFormat("yyyyMMddHHmmss")
					.format(new Date());
			// Tries the URI-only path lookup first and falls back to the context-based lookup when
			// that gives an empty result.
			String sourcePath = ImageUtils.getPathFromUri(uri);
			if (StringUtils.isEmpty(sourcePath)) {
				sourcePath = ImageUtils.getPathFromUri(this, uri);
			}
			if (sourcePath == null) {
				showToast("存储空间不足，请删除多余的图片");
			} else {
				String extension = FileUtils.getFileExtension(sourcePath);
				// The name is "photo_pic", the 14-digit yyyyMMddHHmmss time, a dot, and the source
				// extension. For example, a .png source keeps png, and a source without an
				// extension gets jpg.
				String picName = "photo_pic"
						+ timestamp
						+ "."
						+ (StringUtils.isEmpty(extension) ? "jpg" : extension);
				imagePath = ImageUtils.IMAGE_DIR + picName;
				imageFile = new File(imagePath);
				photoUri = Uri.fromFile(imageFile);
				item = photoUri;
			}
		} else {
			showToast("无法保存上传的图片，请检查SD卡是否挂载");
		}
		return item;
	}

	/**
	 * Copies each non-null cardData value into its view. A null value leaves the view as it was.
	 */
	final void populateFields() {
		String mobilePhone;
		String emailAddr;
		if (cardData.getName() != null) {
			String userName = cardData.getName();
			nameInput.setText(userName);
			// Puts the cursor after the loaded name so typing continues at the end.
			nameInput.setSelection(userName.length());
		}

		if (cardData.getCompany() != null) {
			companyInput.setText(cardData.getCompany());
		}
		if (cardData.getPosition() != null) {
			positionInput.setText(cardData.getPosition());
		}
		if (cardData.getMobilePhone() != null) {
			mobilePhone = cardData.getMobilePhone();
			mobileInput.setText(mobilePhone);
		}
		if (cardData.getBusinessCardQm() != null) {
			qmInput.setText(cardData.getBusinessCardQm());
		}
		if (cardData.getFixedPhone() != null) {
			String fixedPhone = cardData.getFixedPhone();
			fixedPhoneInput.setText(fixedPhone);
		}
		if (cardData.getFax() != null) {
			String faxNumber = cardData.getFax();
			faxInput.setText(faxNumber);
		}

		if (cardData.getEmail() != null) {
			emailAddr = cardData.getEmail();
			emailInput.setText(emailAddr);
		}

		if (cardData.getWebsite() != null) {
			String returnStr = cardData.getWebsite();
			websiteInput.setText(returnStr);
		}

		// The map value is only stored; it is shown when the map screen opens with it.
		if (cardData.getMap() != null) {
			mapLocation = cardData.getMap();
		}

		// Only "1" and "2" change the switch. Any other value keeps the current state and
		// webYellow.
		if (cardData.getWebYellow() != null) {
			if (cardData.getWebYellow().equals("1")) {
				webYellowSwitch.setIsOpen(true);
				webYellow = "1";
			} else if (cardData.getWebYellow().equals("2")) {
				webYellowSwitch.setIsOpen(false);
				webYellow = "2";
			}
		}
		// Setting the static image fields here means a save without a new upload still sends the
		// existing image addresses.
		if (cardData.getCardImage() != null) {
			cardImage = cardData.getCardImage();
			displayImage(cardImageView, cardImage);
			cardImageView.setVisibility(View.VISIBLE);
		}

		if (cardData.getWebchat() != null) {
			webchatImageUrl = cardData.getWebchat();
			displayImage(webchatImageView, webchatImageUrl);
			webchatImageView.setVisibility(View.VISIBLE);
		}

		if (cardData.getProvinceId() != null) {
			provinceId = cardData.getProvinceId();
		}

		// Region names are shown only when they are non-empty, so the placeholder labels stay
		// otherwise.
		if (cardData.getProvinceName() != null && cardData.getProvinceName().length() > 0) {
			provinceView.setText(cardData.getProvinceName());
		}

		if (cardData.getCityId() != null) {
			cityId = cardData.getCityId();
		}

		if (cardData.getCityName() != null && cardData.getCityName().length() > 0) {
			cityView.setText(cardData.getCityName());
		}

		if (cardData.getDistrictId() != null) {
			districtId = cardData.getDistrictId();
		}

		if (cardData.getDistrictName() != null && cardData.getDistrictName().length() > 0) {
			districtView.setText(cardData.getDistrictName());
		}

		if (cardData.getAddress() != null) {
			addressInput.setText(cardData.getAddress());
		}

	}

	private void uploadImage(String path) {
		// Passes the local file path as the task's only argument. UploadCallback handles the
		// result.
		new SingleDetailTask(new UploadCallback(this)).execute(path);
	}

	private void loadCardInfo() {
		new CardInfoTask(new ManageCardEditCallback(this))
				.execute(userId);
	}

	/**
	 * Refuses an empty path or a missing file with a toast instead of starting the upload.
	 */
	private void uploadSelectedImage(String path) {
		if (StringUtils.isEmpty(path) || !imageFile.exists()) {
			showToast("图像不存在，上传失败！");
		} else {
			uploadImage(path);
		}
	}

	/**
	 * Overwrites the static text fields from the inputs on every call. extraInfo is not read from
	 * any input.
	 */
	private void readInputs() {
		name = nameInput.getEditableText().toString();
		company = companyInput.getEditableText().toString();
		position = positionInput.getEditableText().toString();
		mobile = mobileInput.getEditableText().toString();
		fixedPhone = fixedPhoneInput.getEditableText().toString();
		fax = faxInput.getEditableText().toString();
		email = emailInput.getEditableText().toString();
		website = websiteInput.getEditableText().toString();
		qm = qmInput.getEditableText().toString();
		address = addressInput.getEditableText().toString();
	}

	/**
	 * Checks name, company, position and mobile in that order. Only the first empty one is
	 * reported, so for name "A" and an empty company the user sees only the company message. The
	 * other fields may stay empty.
	 */
	private boolean validateInputs() {
		boolean isValid = false;

		readInputs();

		if (name == null || name.length() == 0) {
			showToast(getResources().getString(R.string.text_notion_shrzxm));
		} else if (company == null || company.length() == 0) {
			showToast(getResources().getString(R.string.text_notion_shrzzxm));
		} else if (position == null || position.length() == 0) {
			showToast(getResources().getString(R.string.text_notion_shrzzw));
		} else if (mobile == null || mobile.length() == 0) {
			showToast(getResources().getString(R.string.text_notion_shrsjh));
		} else {

			isValid = true;
		}

		return isValid;
	}

	/**
	 * The task reads its 19 arguments by position, so their order must match the task. The text
	 * values come from the readInputs call made inside validateInputs just before this.
	 */
	private void submitCard() {
		new ShareConfigTask2(new PublishCallbackHandler(this)).execute(userId, company, cardImage, name, position, mobile, fixedPhone, fax, email, website, webYellow, webchatImageUrl,address, provinceId,cityId,districtId,mapLocation,qm, extraInfo);
	}

	/**
	 * Does nothing when no view has focus or the focused view has no window token.
	 */
	private void hideKeyboard() {
		if (inputMethodManager != null && getCurrentFocus() != null
				&& getCurrentFocus().getApplicationWindowToken() != null) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getApplicationWindowToken(), 0);
		}
	}

	private void fetchDefaultWebsite() {
		// Asks for the user's profile. ProfileCallback receives the result.
		new ItemDetailTask(new ProfileCallback(this)).execute(userId);
	}

	private void showImageSourceDialog() {
		// The dialog listener gets the tapped index: 0 for the album and 1 for the camera.
		CharSequence[] items = { "手机相册", "手机拍照" };
		new AlertDialog.Builder(this)
				.setTitle("上传图片")
				.setItems(items, new PhotoSourceListener(this))
				.create().show();
	}

	final void pickImageFromGallery() {
		// Lets the user pick any openable image through a chooser. Request 10002 sends the
		// returned URI on to cropping.
		Intent intent = new Intent("android.intent.action.GET_CONTENT");

		intent.addCategory("android.intent.category.OPENABLE");
		intent.setType("image/*");
		Intent chooser = Intent.createChooser(intent, "选择图片");
		startActivityForResult(chooser, 10002);
	}

	/**
	 * The camera writes straight to the file from createCameraUri. Request 10001 then crops that
	 * file.
	 */
	final void takePhoto() {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra("output", createCameraUri());
		startActivityForResult(intent, 10001);
	}

	/**
	 * Like createCropOutputUri, but always uses a jpg name with the "photo_camera" prefix, and
	 * also records the URI in cameraUri.
	 */
	@SuppressLint("SimpleDateFormat")
	private Uri createCameraUri() {
		Uri resultUri = null;
		if (Environment.getExternalStorageState().equals("mounted")) {
			File dir = new File(ImageUtils.IMAGE_DIR);
			if (!dir.exists()) {
				dir.mkdirs();
			}

			String timestamp = new SimpleDateFormat("yyyyMMddHHmmss")
					.format(new Date());
			String picName = "photo_camera" + timestamp + "." + "jpg";

			imagePath = ImageUtils.IMAGE_DIR + picName;
			imageFile = new File(imagePath);
			photoUri = Uri.fromFile(imageFile);
			cameraUri = photoUri;
			resultUri = photoUri;
		} else {
			showToast("无法保存上传的图片，请检查SD卡是否挂载");
		}
		return resultUri;
	}

	/**
	 * Runs after the crop returns. It checks that the crop actually wrote imagePath, decodes it,
	 * then uploads the same path.
	 */
	private void handleCroppedImage() {
		if (StringUtils.isEmpty(imagePath) || !imageFile.exists()) {
			showToast("图像不存在，上传失败");
		} else {
			croppedBitmap = ImageUtils.decodeBitmap(imagePath,
					ImageUtils.OUTPUT_WIDTH, ImageUtils.OUTPUT_HEIGHT);
			uploadSelectedImage(imagePath);
		}
	}

	/**
	 * Switching on sets "1" and locks the website to the default one. Switching off sets "2",
	 * clears the website, including anything typed, and makes it editable again.
	 */
	@Override
	public void onChanged(SlipButton slipButton, boolean isOpen) {
		if (isOpen) {
			webYellow = "1";
			if (defaultWebsite != null && defaultWebsite.length() > 0) {
				websiteInput.setText(defaultWebsite);
				websiteInput.setEnabled(false);
			} else {
				fetchDefaultWebsite();
			}
		} else {
			webYellow = "2";
			websiteInput.setText("");
			websiteInput.setEnabled(true);
		}
	}

	/**
	 * arg1 carries the share outcome set by the three platform callbacks: 1 for success, 2 for
	 * error and 3 for cancel. Returning false leaves the message marked as not consumed.
	 */
	@Override
	public boolean handleMessage(Message message) {

		switch (message.arg1) {
		case 1: {
			showToast("分享成功");
			System.out.println("分享回调成功------------");
			break;
		}
		case 2: {
			showToast("分享失败");
			break;
		}
		case 3: {
			showToast("分享取消");
			break;
		}
		default:
			break;
		}
		return false;
	}

	/**
	 * Only the camera result checks resultCode. The other cases rely on the presence of data or on
	 * preference values.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 104:
			// The map screen leaves its answer in default preferences. An empty or non-numeric
			// value throws, which is caught, so mapLocation keeps its previous value.
			prefs = PreferenceManager.getDefaultSharedPreferences(context);
			try {
				double latitude = Double.valueOf(prefs.getString("latitude", ""));
				double longitude = Double.valueOf(prefs.getString("longitude", ""));
				mapLocation = longitude + "," + latitude;
			} catch (Exception e) {
			}

			break;
		case 111:
			if (data != null) {
				String regionName = data.getStringExtra("data");
				if (regionName != null) {
					// Picking a province resets the city and district labels to their placeholders
					// and clears their ids. Picking a city clears only the district. This keeps
					// lower levels from pointing into a region that was replaced.
					if (regionLevel.equals("0")) {
						provinceView.setText(regionName);
						cityView.setText("市");
						districtView.setText("区");
						cityId = "";
						districtId = "";
					} else if (regionLevel.equals("1")) {
						cityView.setText(regionName);
						districtView.setText("区");
						districtId = "";
					} else if (regionLevel.equals("2")) {
						districtView.setText(regionName);
					}
				}

				String regionId = data.getStringExtra("id");
				if (regionId != null) {
					if (regionLevel.equals("0")) {
						provinceId = regionId;
					} else if (regionLevel.equals("1")) {
						cityId = regionId;
					} else if (regionLevel.equals("2")) {
						districtId = regionId;
					}
				}
			}
			break;
		// A non-null intent is taken as proof that the crop finished. handleCroppedImage then
		// verifies that the file exists.
		case 10000:
			if (data != null) {
				handleCroppedImage();
			}
			break;
		case 10001:
			if (resultCode == RESULT_OK && cameraUri != null) {
				cropImage(cameraUri);
			}
			break;
		case 10002:
			if (data != null) {
				cropImage(data.getData());
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// The outcome is posted through UIHandler so that handleMessage, not this callback, shows
		// the toast.
		Message message = new Message();
		message.what = 2;
		message.arg1 = 3;
		message.arg2 = action;
		message.obj = platform;
		UIHandler.sendMessage(message, this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Same result as the back key in onKeyDown, so both ways out report returnTag with code
		// 121.
		case R.id.back: {
			hideKeyboard();
			Intent data = new Intent();
			data.putExtra("tag", returnTag);
			setResult(121, data);
			finish();
			break;
		}
		case R.id.save: {
			hideKeyboard();
			if (this.validateInputs()){
				this.submitCard();
			}
			break;
		}
		case R.id.card_image_layout: {
			hideKeyboard();
			// The tapped area is recorded before the dialog opens, so the later upload flow can
			// tell which image it is for.
			pickSlot = 0;
			showImageSourceDialog();
			break;
		}
		case R.id.webchat_layout: {
			hideKeyboard();
			pickSlot = 1;
			showImageSourceDialog();
			break;
		}
		case R.id.map_layout_2: {
			hideKeyboard();
			Intent intent = new Intent(context,
					PublishBusinesscardMapBaiduActivity.class);
			// Passes the current location so the map screen can start from it. The answer returns
			// under request 104.
			intent.putExtra("tag_info", mapLocation);
			startActivityForResult(intent, 104);
			break;
		}
		case R.id.choice_shengshiqu_sheng: {
			regionLevel = "0";
			Intent intent = new Intent();
			intent.setClass(context,
					PublishLeafletEditChoiceShengShiQuActivity.class);
			intent.putExtra("tag", regionLevel);
			intent.putExtra("province_id", provinceId);
			startActivityForResult(intent, 111);
			break;
		}
		case R.id.choice_shengshiqu_shi:
			// The level is set before the check. A city can only be chosen once a province id
			// exists.
			regionLevel = "1";
			if (provinceId == null || provinceId.length() == 0) {
				showToast("请先选择省");
			} else {
				Intent intent = new Intent();
				intent.setClass(context,
						PublishLeafletEditChoiceShengShiQuActivity.class);
				intent.putExtra("tag", regionLevel);
				intent.putExtra("province_id", provinceId);
				intent.putExtra("city_id", cityId);
				startActivityForResult(intent, 111);
			}

			break;
		case R.id.choice_shengshiqu_qu:
			// A district needs both a province and a city. The current ids are passed so the
			// chooser can list the right district choices.
			regionLevel = "2";
			if (provinceId == null || provinceId.length() == 0) {
				showToast("请先选择省");
			} else if (cityId == null || cityId.length() == 0) {
				showToast("请先选择市");
			} else {
				Intent intent = new Intent();
				intent.setClass(context,
						PublishLeafletEditChoiceShengShiQuActivity.class);
				intent.putExtra("tag", regionLevel);
				intent.putExtra("province_id", provinceId);
				intent.putExtra("city_id", cityId);
				intent.putExtra("district_id", districtId);
				startActivityForResult(intent, 111);
			}
			break;
		case R.id.preview: {
			hideKeyboard();
			if (this.validateInputs()){
				company = companyInput.getEditableText().toString();
				name = nameInput.getEditableText().toString();
				position = positionInput.getEditableText().toString();
				mobile = mobileInput.getEditableText().toString();
				fixedPhone = fixedPhoneInput.getEditableText().toString();
				fax = faxInput.getEditableText().toString();
				email = emailInput.getEditableText().toString();
				website = websiteInput.getEditableText().toString();
				address = addressInput.getEditableText().toString();
				// Builds the same card values as submitCard as a URL-encoded query with the
				// server's parameter names. extraInfo is not part of the preview.
				String tagInfo = "uid=" + StringUtils.urlEncode(userId) + "&company=" + StringUtils.urlEncode(company) + "&card_image=" + StringUtils.urlEncode(cardImage) +"&name=" + StringUtils.urlEncode(name) +"&position=" + StringUtils.urlEncode(position) + "&mobile_phone=" + StringUtils.urlEncode(mobile) + "&fixed_phone=" + StringUtils.urlEncode(fixedPhone) + "&fax=" + StringUtils.urlEncode(fax) + "&email=" + StringUtils.urlEncode(email) + "&website=" + StringUtils.urlEncode(website) + "&web_yellow=" +StringUtils.urlEncode(webYellow) + "&webchat=" + StringUtils.urlEncode(webchatImageUrl) + "&address=" + StringUtils.urlEncode(address) + "&province_id=" + StringUtils.urlEncode(provinceId) + "&city_id=" + StringUtils.urlEncode(cityId) + "&district_id=" + StringUtils.urlEncode(districtId) + "&map=" + StringUtils.urlEncode(mapLocation) + "&business_card_qm=" + StringUtils.urlEncode(qm);
				Intent intent = new Intent(context, PreviewActivity.class);
				intent.putExtra("tag_url", tagUrl);
				intent.putExtra("tag", "1");
				intent.putExtra("tag_info", tagInfo);
				// Request 100 has no case in onActivityResult, so returning from the preview
				// changes nothing here.
				startActivityForResult(intent, 100);
			}
			break;
		}
		default: {
			break;
		}
		}
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> result) {
		// Success is tagged with arg1 1 and handled in handleMessage.
		Message message = new Message();
		message.what = 2;
		message.arg1 = 1;
		message.arg2 = action;
		message.obj = platform;
		UIHandler.sendMessage(message, this);
	}

	/**
	 * setContentView must run before initViews, and context must be set before prefs and the input
	 * manager are read. userId is read before loadCardInfo passes it to the load task.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manage_businesscard_edit);
		returnTag = false;
		// cardData is created empty before the load starts, so it is never null when
		// populateFields runs.
		cardDraft = new PublishResult();
		
		ShareSDK.initSDK(this);
		// ShareSDK is initialised here and stopped in onDestroy, with both timeouts set to 20000.
		ShareSDK.setConnTimeout(20000);
		ShareSDK.setReadTimeout(20000);

		context = this;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		inputMethodManager = (InputMethodManager) context
				.getSystemService(INPUT_METHOD_SERVICE);
		userId = prefs.getString("UID", "");
		// Stores the share title and URLs with three separate commits.
		prefs.edit().putString("share_title", shareTitle).commit();
		prefs.edit().putString("share_image_url", shareImageUrl).commit();
		prefs.edit().putString("share_url", shareTitleUrl).commit();
		webYellow = "2";

		cardData = new BusinessCard2();
		initViews();
		loadCardInfo();
	}

	@Override
	protected void onDestroy() {
		ShareSDK.stopSDK();
		super.onDestroy();
	}

	@Override
	public void onError(Platform platform, int action,
			Throwable throwable) {
		// Unlike the other two callbacks, this one sends the throwable as the message object
		// instead of the platform.
		throwable.printStackTrace();
		Message message = new Message();
		message.what = 2;
		message.arg1 = 2;
		message.arg2 = action;
		message.obj = throwable;
		UIHandler.sendMessage(message, this);
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {

		// Back closes the screen with the same result as the back button. Other keys go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			hideKeyboard();
			Intent data = new Intent();
			data.putExtra("tag", returnTag);
			setResult(121, data);
			this.finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	PublishResult cardDraft;
	/**
	 * Declared here but assigned in initViews like the other inputs. onChanged and populateFields
	 * write to it.
	 */
	EditText websiteInput;

	/**
	 * Hides the keyboard and cancels any showing toast when the screen is no longer visible.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		hideKeyboard();
		if (toast != null) {
			toast.cancel();
		}
	}
}
