/*
 * Lets the user fill in and publish a business card, then preview or share it. onCreate reads the
 * stored UID, binds the form, and starts a task that loads the saved card so fillFields can
 * populate it. Choosing a card or QR image goes through gallery or camera, a crop activity, and an
 * upload task, all via onActivityResult request codes. Region pickers and the map picker also
 * return through onActivityResult and update the ids and mapLocation sent on submit. Share results
 * arrive on SDK callbacks, which post to handleMessage so toasts appear on the UI thread.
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
 * 发布名片页.
 * 
 */
public class PublishBusinesscardActivity extends NetBaseActivity implements Handler.Callback, View.OnClickListener, PlatformActionListener, SlipButtonListener{

	/**
	 * Static form values shared by every instance and read by the callback and task classes;
	 * validateInput and submit overwrite them from the edit texts before each preview or publish.
	 */
	public static String userId = "";
	public static String companyName,personName,position,mobilePhone,fixedPhone,fax,email,website,address,pendingId;
	public static String cardImagePath,webchatImagePath;
	private EditText fixedPhoneEdit,faxEdit,emailEdit;
	private RelativeLayout cardImageLayout;
	private RelativeLayout mapLayout;
	SlipButton webYellowSwitch;
	private TextView provinceText,cityText,districtText;
	private EditText addressEdit;
	private String previewUrl = "http://api.example/index.php/business_card/see_manage";
	/**
	 * Web-yellow flag sent with the card: "1" when the switch is on, "2" when off; onCreate sets
	 * "2" before any card is loaded.
	 */
	String webYellowFlag;
	
	String defaultWebsite;
	
	/**
	 * Read from qmEdit only in readInputs, so submit relies on validateInput having run first to
	 * carry the current value.
	 */
	String qmValue;

	private InputMethodManager inputMethodManager;

	private Toast toast;

	Context context;
	
	/**
	 * Path of the file the crop activity writes to; prepareOutputUri and createCameraUri overwrite
	 * it, and processCroppedImage reads it back.
	 */
	private String imagePath;   //裁剪后的图片路径
	private File imageFile;
	SharedPreferences preferences;
	
	/**
	 * Set by onClick just before the image-source dialog opens: 0 from the logo layout, 1 from the
	 * card image layout.
	 */
	int pickTarget; 		//选择目标：0-名片，　1-微信二维码
	
	/**
	 * views for title bar.
	 */
	private ImageView backButton;
	private TextView submitButton;
	private TextView previewButton;
	
	/**
	 * all edits for edit text
	 */
	private EditText personNameEdit;
	private EditText companyNameEdit;
	private EditText positionEdit;
	private EditText mobilePhoneEdit;
	EditText websiteEdit;
	private EditText qmEdit;
	
	private RelativeLayout logoLayout;
	ImageView webchatImageView;
	ImageView cardImageView;
	
	BusinessCard2 cardInfo; 
	PublishResult cardStore;
	
	/**
	 * Region ids start empty; the city and district pickers refuse to open until the level above
	 * has a non-empty id.
	 */
	private String provinceId ="";
	private String cityId = "";
	private String districtId = "";
	/**
	 * Stored as "longitude,latitude"; fillFields loads it from the card and the map result
	 * replaces it.
	 */
	private String mapLocation = "";
	
	/**
	 * share content.
	 */
	String shareTitle = "名片";
	String shareTitleUrl = "http://img.example/upload/2014-09/09/thumb_-74ff7.png";
	String shareImageUrl = "http://img.example/upload/2014-09/09/thumb_-74ff7.png";
	
	private final static int CAMERA = 10001; 		//相机
	private final static int GALLERY = 10002; 		//相册
	private final static int CROP = 10000;
	
	private Uri cameraUri;
	private Uri cropUri;
	private Bitmap cardBitmap = null;	
	
	private static final int SELECE_PROVINCE_CITY = 111;
	private static final int REQUEST_MAP = 104;

	/**
	 * Which region level the pending picker was opened for ("0" province, "1" city, "2" district);
	 * onActivityResult reads it to decide which text and id to update.
	 */
	public static String regionTag = "";  //判断哪个选择器

	/**
	 * Looks up every view and attaches this activity as the click and switch listener; the switch
	 * starts off so fillFields can turn it on from the loaded card.
	 */
	private void bindViews() {
		backButton = (ImageView)findViewById(R.id.back_icon);
		backButton.setOnClickListener(this);		
		submitButton = (TextView)findViewById(R.id.publish_button);
		submitButton.setOnClickListener(this);
		previewButton = (TextView)findViewById(R.id.preview_button);
		previewButton.setOnClickListener(this);		
			
		personNameEdit = (EditText)findViewById(R.id.personname_edit);
		companyNameEdit = (EditText)findViewById(R.id.company_edit);	
		positionEdit = (EditText)findViewById(R.id.position_edit);
		mobilePhoneEdit = (EditText)findViewById(R.id.mobile_phone_edit);
		qmEdit = (EditText)findViewById(R.id.qm_edit);
		fixedPhoneEdit =(EditText)findViewById(R.id.fixed_phone_edit);
		faxEdit = (EditText)findViewById(R.id.fax_edit);
		emailEdit = (EditText)findViewById(R.id.email_edit);
		websiteEdit = (EditText)findViewById(R.id.website_edit);
		
		cardImageLayout = (RelativeLayout)findViewById(R.id.card_image_layout);  
		cardImageLayout.setOnClickListener(this);
		cardImageView = (ImageView)findViewById(R.id.card_image_view);
		
		logoLayout = (RelativeLayout)findViewById(R.id.logo_layout);
		logoLayout.setOnClickListener(this);
		webchatImageView = (ImageView)findViewById(R.id.webchat_image_view);
		
		mapLayout = (RelativeLayout)findViewById(R.id.map_layout);
		mapLayout.setOnClickListener(this);
		
		webYellowSwitch = (SlipButton)findViewById(R.id.web_yellow_switch);
		webYellowSwitch.setIsOpen(false);
		webYellowSwitch.setOnChangedListener(this);		
		
		provinceText = (TextView)findViewById(R.id.province_text);
		provinceText.setOnClickListener(this);
		cityText = (TextView)findViewById(R.id.city_text);
		cityText.setOnClickListener(this);
		districtText = (TextView)findViewById(R.id.district_text);
		districtText.setOnClickListener(this);
		
		addressEdit = (EditText)findViewById(R.id.address_edit);
	}
	
	/**
	 * 从本地选择图片后，进入图片剪切页
	 * @param uri  要剪切的图的uri
	 */
	private void cropImage(Uri uri) {
		// Asks for a square crop scaled to ImageUtils.OUTPUT_WIDTH by OUTPUT_HEIGHT, upscaling smaller
		// images.
		Intent intent = new Intent("com.android.camera.action.CROP");
        // prepareOutputUri is called up to three times; each call makes a fresh timestamped name
        // and overwrites imagePath, imageFile and cropUri, so the file that processCroppedImage
        // later checks is the one from the last call, which is also the one passed as
        // EXTRA_OUTPUT.
        intent.setDataAndType(uri, "image/*");
        if(prepareOutputUri(uri)== null || prepareOutputUri(uri).equals(""))
        	return;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, prepareOutputUri(uri));
        intent.putExtra("crop", "true"); 		
        intent.putExtra("aspectX", 1);			
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", ImageUtils.OUTPUT_WIDTH); 	
        intent.putExtra("outputY", ImageUtils.OUTPUT_HEIGHT);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        startActivityForResult(intent, CROP);
	}
	
	/**
	 * show toast with input message.
	 * 
	 * @param text
	 *            value for the message shown
	 */
	void showToast(final String text) {
		// One Toast is created lazily and reused, so a new message replaces the shown text instead
		// of queuing behind earlier toasts.
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "",
					Toast.LENGTH_LONG);
		}
		toast.setText(text);
		toast.show();
	}
	
	/**
	 * 显示快捷分享面板
	 */
	final void share(boolean silent, String platform, boolean backPress) {
		// This activity is the callback, so onComplete, onError and onCancel receive the share
		// outcome.
		OnekeyShare oks = new OnekeyShare();	
		oks.setCallback(this);
		oks.setTitle(shareTitle);
		oks.setTitleUrl(shareTitleUrl);	
		// When backPress is false the image is given only as a URL; the local image path is set
		// empty so the URL is used.
		if(!backPress){
			oks.setImagePath("");
			oks.setImageUrl(shareImageUrl);
		}
		oks.setUrl(shareImageUrl);
		
		oks.setFilePath("");
		oks.setComment("");
		oks.setSilent(silent);
		oks.setShareFromQQAuthSupport(false);
		oks.setTheme(OnekeyShareTheme.CLASSIC);
		// A null platform leaves the choice to the user in the share panel; a named one targets
		// that platform directly.
		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.setDialogMode();
		oks.disableSSOWhenAuthorize();
		oks.setShareContentCustomizeCallback(new ShareCustomizer());
		//隐藏人人网平台，改用自定义图标
		oks.addHiddenPlatform(Renren.NAME);
		oks.setCustomerLogo(BitmapFactory.decodeResource(getResources(), R.drawable.cover),
		 			BitmapFactory.decodeResource(getResources(), R.drawable.cover),
		 			"人人网", new RenrenShareClickListener2(this));
		oks.show(context);
	}
	
	
	
	/**
	 * 设置裁剪后的输出图片路径
	 * @return 输出图片路径
	 */
	@SuppressLint("SimpleDateFormat")
	private Uri prepareOutputUri(Uri uri) {
		String name = null;
		Uri imageUri = null;
		// Requires mounted external storage; otherwise a toast is shown and null is returned,
		// which makes cropImage return without starting the crop.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File file = new File(ImageUtils.IMAGE_DIR);
			if (!file.exists()) {
				file.mkdirs();
			}
			SimpleDateFormat timeStampFormat = new SimpleDateFormat(
					"yyyyMMddHHmmss");
			String timestamp = timeStampFormat.format(new Date());
			
			// Tries the single-argument lookup first and falls back to the context-based one when
			// it gives an empty path; a null result from both aborts with a toast.
			String path = ImageUtils.getPathFromUri(uri);
			if(StringUtils.isEmpty(path)){
				path = ImageUtils.getPathFromUri(this, uri);
			}
			if(path == null){
				showToast("存储空间不足，请删除多余的图片");
				return null;
			}
			// The source extension is kept for the output file, with "jpg" when none can be read;
			// a source ending in ".png" yields "photo_pic" plus the yyyyMMddHHmmss timestamp plus
			// ".png" inside IMAGE_DIR.
			String subfix = FileUtils.getExtension(path);
			if(StringUtils.isEmpty(subfix)){
				subfix = "jpg";
			}
			
			name = "photo_pic" + timestamp + "."+subfix;
			imagePath = ImageUtils.IMAGE_DIR + name;
			imageFile = new File(imagePath);
			cropUri = Uri.fromFile(imageFile);
			imageUri = cropUri;
		}else{
			showToast("无法保存上传的图片，请检查SD卡是否挂载");
		}
		return imageUri;
	}
	
	/**
	 * 填充界面.
	 */
	final void fillFields() {
		// Expects cardInfo to be set before it is called, as it is dereferenced without a check;
		// every field is copied only when non-null, so missing values leave the form as bindViews
		// left it.
		if(cardInfo.getName() != null){
			personNameEdit.setText(cardInfo.getName());
			personNameEdit.setSelection(cardInfo.getName().length());
		}
		if(cardInfo.getCompany() != null){
			companyNameEdit.setText(cardInfo.getCompany());
		}
		if(cardInfo.getPosition() != null){
			positionEdit.setText(cardInfo.getPosition());
		}
		if(cardInfo.getMobilePhone() != null){
			mobilePhoneEdit.setText(cardInfo.getMobilePhone());
		}
		if(cardInfo.getBusinessCardQm() != null){
			qmEdit.setText(cardInfo.getBusinessCardQm());
		}
		if(cardInfo.getFixedPhone() != null){
			fixedPhoneEdit.setText(cardInfo.getFixedPhone());
		}
		if(cardInfo.getFax() != null){
			faxEdit.setText(cardInfo.getFax());
		}
		if(cardInfo.getEmail() != null){
			emailEdit.setText(cardInfo.getEmail());
		}
		if(cardInfo.getWebsite() != null){
			websiteEdit.setText(cardInfo.getWebsite());
		}
		
		if(cardInfo.getMap() != null){
			mapLocation = cardInfo.getMap();
		}
		
		// Only "1" and "2" change the switch and flag; any other value keeps the off state and the
		// "2" set in onCreate.
		if(cardInfo.getWebYellow() != null){
			if(cardInfo.getWebYellow().equals("1")){
				webYellowSwitch.setIsOpen(true);
				webYellowFlag = "1";
			}else if(cardInfo.getWebYellow().equals("2")){
				webYellowSwitch.setIsOpen(false);
				webYellowFlag = "2";
			}
		}
		
		// The server-side image paths are kept in the static fields so a later submit resends them
		// even when no new image is chosen.
		if(cardInfo.getCardImage()!=null){
			cardImagePath = cardInfo.getCardImage();
			displayImage(cardImageView,cardImagePath);
			cardImageView.setVisibility(View.VISIBLE);
		}
		
		if(cardInfo.getWebchat()!=null){
			webchatImagePath = cardInfo.getWebchat();
			displayImage(webchatImageView,webchatImagePath);
			webchatImageView.setVisibility(View.VISIBLE);
		}
		
		if(cardInfo.getProvinceId() != null){
			provinceId = cardInfo.getProvinceId();
		}
		// Region names are shown only when non-empty, so an empty name keeps the placeholder text
		// while the id may still be set.
		if(cardInfo.getProvinceName() != null && cardInfo.getProvinceName().length() > 0){
			provinceText.setText(cardInfo.getProvinceName());
		}
		
		if(cardInfo.getCityId()!= null){
			cityId = cardInfo.getCityId();
		}
		if(cardInfo.getCityName() != null && cardInfo.getCityName().length() > 0){
			cityText.setText(cardInfo.getCityName());
		}
		
		if(cardInfo.getDistrictId()!= null){
			districtId = cardInfo.getDistrictId();
		}
		if(cardInfo.getDistrictName() != null && cardInfo.getDistrictName().length() > 0){
			districtText.setText(cardInfo.getDistrictName());
		}
		
		if(cardInfo.getAddress() != null ){
			addressEdit.setText(cardInfo.getAddress());
		}
		
	}
	/**
	 * 上传图片
	 * @param imagePath  照片路径
	 */
	private void uploadImage(String imagePath){
		// The upload runs on SingleDetailTask, and its outcome is handled by
		// BusinessCardUploadCallback, which holds a reference to this activity.
		new SingleDetailTask(new BusinessCardUploadCallback(PublishBusinesscardActivity.this)).execute(imagePath);
	}
	
	/**
	 * 加载名片
	 */
	private void loadCard(){
		// Loads the card for the stored userId; the result is handled by CardInfoCallback rather
		// than here.
		new CardInfoTask(new CardInfoCallback(PublishBusinesscardActivity.this)).execute(userId);
	}
	
	/**
	 * 检查是否上传图片
	 * @param imagePath  照片路径
	 */
	private void checkAndUpload(String imagePath){
		// Checks that both the path and the file on disk are present before starting the upload.
		if(!StringUtils.isEmpty(imagePath) && imageFile.exists()){
			uploadImage(imagePath);
		}else{
			showToast("图像不存在，上传失败！");
		}
	}
	
	/**
	 * 获取输入的内容
	 */
	private void readInputs() {
		// Copies each edit into the static fields; address is not read here and is only captured
		// by submit and the preview branch.
		personName = personNameEdit.getEditableText().toString();
		companyName = companyNameEdit.getEditableText().toString();
		position = positionEdit.getEditableText().toString();
		mobilePhone = mobilePhoneEdit.getEditableText().toString();
		fixedPhone = fixedPhoneEdit.getEditableText().toString();
		fax = faxEdit.getEditableText().toString();
		email = emailEdit.getEditableText().toString();
		website = websiteEdit.getEditableText().toString();
		qmValue = qmEdit.getEditableText().toString();
	}
	
	
	/**
	 * 校验输入框信息.
	 * 
	 * @return true if inputs are validated, false otherwise.
	 */
	private boolean validateInput() {
		readInputs();
		boolean valid = false;
		// Checks the four required fields in this order and reports only the first empty one; with
		// a name filled in but no company, the company message is shown and false is returned.
		if (personName == null || personName.length() == 0) {
			showToast(getResources().getString(R.string.validation_personName_null));
		} else if (companyName == null || companyName.length() == 0) {
			showToast(getResources().getString(R.string.validation_companyName_null));
		} else if (position == null || position.length() == 0) {
			showToast(getResources().getString(R.string.validation_position_null));
		} else if (mobilePhone == null || mobilePhone.length() == 0) {
			showToast(getResources().getString(R.string.validation_mobilePhone_null));
		} else {
			valid = true;
		}
		return valid;
	}
	
	private void submit() {
		// Re-reads every field and adds address, then sends all values plus the image paths,
		// flags, region ids, map location, qm value and pendingId to ShareConfigTask2; the
		// argument order is the order the task receives them.
		companyName = companyNameEdit.getEditableText().toString();
		personName = personNameEdit.getEditableText().toString();
		position = positionEdit.getEditableText().toString();
		mobilePhone = mobilePhoneEdit.getEditableText().toString();
		fixedPhone =fixedPhoneEdit.getEditableText().toString();
		fax = faxEdit.getEditableText().toString();
		email = emailEdit.getEditableText().toString();	
		website = websiteEdit.getEditableText().toString();
		address = addressEdit.getEditableText().toString();
	
		/** upload data to server **/
		new ShareConfigTask2(new PublishCardCallback(this)).execute(userId,companyName,cardImagePath,
				personName,position,mobilePhone,fixedPhone,fax,
				email,website,webYellowFlag,webchatImagePath,address,provinceId,cityId,districtId,mapLocation,qmValue,pendingId);
	}
	
	/**
	 * 关闭键盘.
	 */
	private void hideKeyboard() {
		// Does nothing when there is no focused view or window token, so it is harmless to call
		// from onStop or on every click.
		if (inputMethodManager != null && getCurrentFocus() != null
				&& getCurrentFocus().getApplicationWindowToken() != null) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), 0);
		}
	}
	
	@Override
	public void onChanged(SlipButton btnSwitch, boolean checkState) {
		// Switching on locks the website field to the default website when one is held; without
		// one it starts a fetch for the user's item detail instead.
		if(checkState){
			webYellowFlag="1";
			if(defaultWebsite!=null && defaultWebsite.length()>0){
				websiteEdit.setText(defaultWebsite);
				websiteEdit.setEnabled(false);
			}else{
				fetchQrCode();
			}
		}else{
			// Switching off clears the website and re-enables editing, so a locked default never
			// stays behind.
			webYellowFlag="2";
			websiteEdit.setText("");
			websiteEdit.setEnabled(true);
		}
	}
	
	private void fetchQrCode(){
		// Runs ItemDetailTask for the current userId, whose result is handled by
		// BusinessCardInfoCallback.
		new ItemDetailTask(new BusinessCardInfoCallback(this)).execute(userId);
	}
	
	private void showImageSourceDialog(){
		// The dialog listener receives the item index: 0 for the gallery entry, 1 for the camera
		// entry.
		final String[] items = {"手机相册","手机拍照"};
		new AlertDialog.Builder(this) 
		.setTitle("上传图片") 
		.setItems(items, new BusinessCardPhotoChoiceListener(this)) 
		.create().show();
	}
	
	/**
	 * 从相册选取图片
	 */
	final void pickFromGallery() {
		// The chooser result arrives in onActivityResult under GALLERY with the picked content URI
		// in data.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		startActivityForResult(Intent.createChooser(intent, "选择图片"), GALLERY);
	}
	
	/**
	 * 拍照
	 */
	final void takePhoto() {
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes its photo to the URI from createCameraUri; if storage is not mounted
		// that URI is null and cameraUri keeps its previous value.
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
				createCameraUri());
		startActivityForResult(cameraIntent, CAMERA);
	}
	
	@SuppressLint("SimpleDateFormat")
	private Uri createCameraUri() {
		String name = null;
		Uri imageUri = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File file = new File(ImageUtils.IMAGE_DIR);
			if (!file.exists()) {
				file.mkdirs();
			}
			SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			String timestamp = timeStampFormat.format(new Date());
			name = "photo_camera" + timestamp + ".jpg";
			imagePath = ImageUtils.IMAGE_DIR + name;
			imageFile = new File(imagePath);
			cropUri = Uri.fromFile(imageFile);
			imageUri = cropUri;
			cameraUri = imageUri; //设置cameraUri
		}else{
			showToast("无法保存上传的图片，请检查SD卡是否挂载");
		}
		return imageUri;
	}
	
	/**
	 * 读取裁剪后的图片并显示，上传图片，
	 */
	private void processCroppedImage() {
		// Decodes the cropped file scaled to the output size into cardBitmap, then uploads the
		// same path; checkAndUpload repeats the existence check.
		if(!StringUtils.isEmpty(imagePath) && imageFile.exists()){
			cardBitmap = ImageUtils.decodeBitmap(imagePath,ImageUtils.OUTPUT_WIDTH,ImageUtils.OUTPUT_HEIGHT);
			
			checkAndUpload(imagePath);
		}else{
			showToast("图像不存在，上传失败");
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// arg1 carries the outcome set by the share callbacks: 1 completed, 2 error, 3 cancelled;
		// other values do nothing.
		switch (msg.arg1) {
		case 1: {
				showToast("分享成功");				
				System.out.println("分享回调成功------------");
			}
			break;
		case 2: {
				showToast("分享失败");
			}
			break;
		case 3: {
				showToast("分享取消");
			}
			break;
			
		default:
			break;			
		}		
		// Returning false reports the message as not consumed.
		return false;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case SELECE_PROVINCE_CITY:				//省市区选择
			// The picker returns the chosen name under "data" and its id under "id"; each part is
			// applied only when present.
			if(data != null){
				String value = data.getStringExtra("data"); 	/**返回省市区名称*/
				if(value != null){			
					// Choosing a province resets city and district to their placeholders and
					// clears their ids, and choosing a city clears the district, so no lower level
					// keeps a value from a different parent.
					if (regionTag.equals("0")) {
						provinceText.setText(value);
	        			cityText.setText("市");
	        			districtText.setText("区");
	        			cityId = "";
	        			districtId = "";
		    		} else if (regionTag.equals("1")) {
		    			cityText.setText(value);
		    			districtText.setText("区");
		    			districtId = "";
		    		} else if (regionTag.equals("2")) {
		    			districtText.setText(value);
		    		}
				}
				String id = data.getStringExtra("id"); 	/**返回省市区id*/
				if(id != null){			
					if (regionTag.equals("0")) {
						provinceId = id;
		    		} else if (regionTag.equals("1")) {
		    			cityId = id;
		    		} else if (regionTag.equals("2")) {
		    			districtId = id;
		    		}
				}
			
			}		
			break;
			
		case REQUEST_MAP:  							//地图选点
			// The map picker's coordinates are read from default SharedPreferences rather than
			// from the result intent.
			preferences = PreferenceManager.getDefaultSharedPreferences(context);
			String latitude=preferences.getString("latitude", "");			
			String longitude=preferences.getString("longitude", "");
			// An empty or non-numeric value makes Double.valueOf throw and mapLocation keeps its
			// previous value; latitude "31.2" and longitude "121.5" give "121.5,31.2".
			try {
				double latitude_double=Double.valueOf(latitude);
				double longitude_double=Double.valueOf(longitude);
				mapLocation = longitude_double + "," + latitude_double;
				
			} catch (Exception e) {
				// 坐标无效时保留原位置
			}
			
			break;
		case CAMERA:
			// Only a successful capture with a known output URI goes on to cropping; a cancelled
			// camera leaves the form unchanged.
			if(resultCode == RESULT_OK && cameraUri != null)
				cropImage(cameraUri);
			break;
		case GALLERY:			/**选择相册照片后，进行剪切*/
			// With a picked image the source URI goes to cropImage; with null data the case falls
			// through to CROP, which also sees null data and does nothing.
			if(data != null){
				Uri sourceUri = data.getData();
				cropImage(sourceUri);
				break;
			}
		case CROP:				/**剪切后的照片，显示*/
			// The crop result needs non-null data before the file written to imagePath is read and
			// uploaded.
			if(data != null){
				processCroppedImage();
				break;
			}
		}
	}
	
	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		// what is set to 2 and arg1 holds the outcome; UIHandler passes the message to
		// handleMessage on this activity's thread, so the toast is not shown from the SDK's
		// thread.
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
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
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
		Intent intent;
		switch (v.getId()) {
		
		case R.id.back_icon:
			finish();
			break;				
					
		case R.id.preview_button:
			hideKeyboard();
			// Validation also refreshes the static fields; the branch then re-reads them with
			// address and URL-encodes every value into a query string for the preview page.
			if(validateInput()){
				companyName = companyNameEdit.getEditableText().toString();
				personName = personNameEdit.getEditableText().toString();
				position = positionEdit.getEditableText().toString();
				mobilePhone = mobilePhoneEdit.getEditableText().toString();
				fixedPhone =fixedPhoneEdit.getEditableText().toString();
				fax = faxEdit.getEditableText().toString();
				email = emailEdit.getEditableText().toString();			
				website = websiteEdit.getEditableText().toString();
				address = addressEdit.getEditableText().toString();
				
				String tagInfo = "uid=" + StringUtils.urlEncode(userId) +"&company="+StringUtils.urlEncode(companyName) + "&card_image="+StringUtils.urlEncode(cardImagePath) + 
						"&name=" + StringUtils.urlEncode(personName) + "&position="+ StringUtils.urlEncode(position) + "&mobile_phone=" + StringUtils.urlEncode(mobilePhone) + "&fixed_phone="+
						StringUtils.urlEncode(fixedPhone) + "&fax=" + StringUtils.urlEncode(fax) + "&email="+ StringUtils.urlEncode(email) + "&website=" + StringUtils.urlEncode(website) +"&web_yellow="+
						StringUtils.urlEncode(webYellowFlag) + "&webchat=" +StringUtils.urlEncode(webchatImagePath) + "&address="+StringUtils.urlEncode(address) + "&province_id="
						+ StringUtils.urlEncode(provinceId) + "&city_id=" +StringUtils.urlEncode(cityId) + "&district_id=" + StringUtils.urlEncode(districtId) + "&map=" + StringUtils.urlEncode(mapLocation) +"&business_card_qm=" + StringUtils.urlEncode(qmValue) ;
				// The preview page gets the preview URL, tag "1" and the encoded card content;
				// request code 100 has no case in onActivityResult.
				intent = new Intent(context,PreviewActivity.class);				
				intent.putExtra("tag_url", previewUrl);
				intent.putExtra("tag", "1");
				intent.putExtra("tag_info",tagInfo);   //发布名片的内容传到预览页
				startActivityForResult(intent,100);
			}
			
			break;
		
		case R.id.publish_button:
			hideKeyboard();
			// Publishing goes through the same required-field check as preview before submit sends
			// the data.
			if(validateInput()){
				submit();
			}
			break;	
			
		case R.id.logo_layout:{
			hideKeyboard();
			pickTarget = 0;
			showImageSourceDialog();
			break;
		}
		
		case R.id.card_image_layout:{
			hideKeyboard();
			pickTarget = 1;
			showImageSourceDialog();
			break;
		}
		
		case R.id.map_layout:
			hideKeyboard();
			// The current mapLocation is passed so the map picker can start from the saved point.
			intent = new Intent(context,PublishBusinesscardMapBaiduActivity.class);
			intent.putExtra("tag_info", mapLocation);
			startActivityForResult(intent,REQUEST_MAP);
			break;
			
		case R.id.province_text:
			// regionTag is set before launching so onActivityResult knows the result is a
			// province.
			regionTag = "0";
			intent=new Intent();
			intent.setClass(context, PublishLeafletEditChoiceShengShiQuActivity.class);
			intent.putExtra("tag",  regionTag);
			startActivityForResult(intent, SELECE_PROVINCE_CITY);
			
			break;
			
		case R.id.city_text:
			regionTag = "1";
			// The city list is scoped by provinceId, so it is not opened until a province is
			// chosen.
			if(provinceId == null || provinceId.length() == 0){
				this.showToast("请先选择省");
			}else{
				intent=new Intent();
				intent.setClass(context, PublishLeafletEditChoiceShengShiQuActivity.class);
				intent.putExtra("tag",  regionTag);
				intent.putExtra("province_id", provinceId);
				startActivityForResult(intent, SELECE_PROVINCE_CITY);
			}
			
			break;
			
		case R.id.district_text:
			regionTag = "2";
			// The district list needs both ids; the missing province is reported before a missing
			// city.
			if(provinceId == null || provinceId.length() == 0){
				this.showToast("请先选择省");
			}else if(cityId == null || cityId.length() == 0){
				this.showToast("请先选择市");
			}else{
				intent=new Intent();
				intent.setClass(context, PublishLeafletEditChoiceShengShiQuActivity.class);
				intent.putExtra("tag",  regionTag);
				intent.putExtra("province_id", provinceId);
				intent.putExtra("city_id", cityId);
				startActivityForResult(intent, SELECE_PROVINCE_CITY);
			}
			break;
		}
	}

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: ShareSDK is set up with 20-second connect and read timeouts, then
		// userId is read ("" when no UID is stored), and bindViews runs before loadCard so the
		// loaded card has views to fill.
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_publish_business);
		cardStore = new PublishResult();
		/**初始化分享SDK*/
		ShareSDK.initSDK(this);
		ShareSDK.setConnTimeout(20000);
		ShareSDK.setReadTimeout(20000);
		context = this;
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		userId = preferences.getString("UID", "");
		

		//预处理分享内容
		preferences.edit().putString("share_title",shareTitle).commit();
		preferences.edit().putString("share_image_url",shareImageUrl).commit();
		preferences.edit().putString("share_url",shareTitleUrl).commit();
		webYellowFlag = "2";
		bindViews();	

		/** trigger first query **/
		loadCard();
		
	}
	
	@Override
	protected void onDestroy() {
		// Stops ShareSDK before the activity is torn down, matching the initSDK in onCreate.
		ShareSDK.stopSDK();
		super.onDestroy();
	}
	
	@Override
	protected void onStop() {
		// Hides the keyboard and cancels any showing toast so neither stays visible after the page
		// leaves the screen.
		super.onStop();
		this.hideKeyboard();
		if(toast != null)
			toast.cancel();
	}
}
