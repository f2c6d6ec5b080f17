/*
 * Collects a new customer's details, an optional group and an optional avatar, then submits them
 * through FormSubmitTask. pickFromGallery and takePhoto are the package-visible image entry
 * points. Their results (10002, 10001) go to cropImage, which asks the system crop screen to write
 * into a timestamped file under ImageUtils.IMAGE_DIR. The crop result (10000) decodes that file
 * and uploads it through SingleDetailTask. photoPath and photoFile are shared between the URI
 * builders and the crop and upload steps, so each new capture or crop overwrites them and later
 * steps always use the most recent file. The group picker returns under request 105, and both save
 * buttons validate name and phone before submitting.
 */
package com.dormevio.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.common.FileUtils;
import com.dormevio.common.ImageUtils;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.common.StringUtils;
import com.dormevio.task.FormSubmitTask;
import com.dormevio.task.SingleDetailTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/** 添加客户
 */
public class ManageCustomerAddActivity extends NetBaseActivity implements OnClickListener {
	
	private ImageView backButton;
	ImageView avatarImage;
	RelativeLayout avatarLayout;
	
	EditText nameEdit;
	EditText companyEdit;
	EditText faxEdit;
	EditText emailEdit;
	EditText addressEdit;
	EditText titleEdit;
	EditText remarkEdit;
	EditText jobEdit;
	EditText websiteEdit;
	EditText phoneEdit;
	EditText wechatEdit;
	EditText qqEdit;
	RadioButton maleRadio;
	RadioButton femaleRadio;
	TextView groupNameText;
	
	private Button saveButton;
	private Button saveNewButton;
	
	Context context;
	
	String name;
	String company;
	String fax;
	String email;
	String address;
	String phone;
	String remark;
	String gender;
	String groupName;
	String groupId;
	String mobile, job, birthday;
	String wechat, qq, avatarPath;
	
	SharedPreferences prefs;
	
	private String uidValue = "";
	
	private InputMethodManager inputManager;
	
	private Toast toast;
	
	private Uri imageUri;// 图片的URI
	
	private String photoPath;// 图片路径(相机拍照、剪切时的outputUri，文件上传)
	
	private Uri cameraUri;// 相机拍照的uri
	
	/**
	 * Holds the cropped image decoded at the output size; it is only assigned here.
	 */
	private Bitmap bitmap = null;
	
	private File photoFile;
	
	/**
	 * One watcher instance is attached to all twelve edit fields.
	 */
	TextWatcher textWatcher = new CustomerAddTextWatcher(ManageCustomerAddActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manage_add_customer);
		context = this;
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		uidValue = prefs.getString("UID", "");
		initViews();
	}


	/**
	 *  初始化视图
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.backImage);
		backButton.setOnClickListener(this);
		
		avatarLayout = (RelativeLayout) findViewById(R.id.avatarLayout);
		avatarLayout.setOnClickListener(this);
		
		avatarImage = (ImageView) findViewById(R.id.headImageView);
		avatarImage.setOnClickListener(this);
		
		nameEdit = (EditText)findViewById(R.id.nameTextbox);
		nameEdit.addTextChangedListener(textWatcher);
		
		companyEdit = (EditText)findViewById(R.id.customerCompanyTextbox);
		companyEdit.addTextChangedListener(textWatcher);
		
		faxEdit = (EditText)findViewById(R.id.faxTextbox);
		faxEdit.addTextChangedListener(textWatcher);
		
		emailEdit = (EditText)findViewById(R.id.emailTextbox);
		emailEdit.addTextChangedListener(textWatcher);
		
		addressEdit = (EditText)findViewById(R.id.addressTextbox);
		addressEdit.addTextChangedListener(textWatcher);
		
		titleEdit = (EditText)findViewById(R.id.titleTextbox);
		titleEdit.addTextChangedListener(textWatcher);
		
		remarkEdit = (EditText)findViewById(R.id.remarkTextbox);
		remarkEdit.addTextChangedListener(textWatcher);
		
		jobEdit = (EditText)findViewById(R.id.jobTextbox);
		jobEdit.addTextChangedListener(textWatcher);
		
		websiteEdit = (EditText)findViewById(R.id.websiteTextbox);
		websiteEdit.addTextChangedListener(textWatcher);
		
		phoneEdit = (EditText)findViewById(R.id.phoneTextbox);
		phoneEdit.addTextChangedListener(textWatcher);
		
		wechatEdit = (EditText)findViewById(R.id.wechatTextbox);
		wechatEdit.addTextChangedListener(textWatcher);
		
		qqEdit = (EditText)findViewById(R.id.qqTextbox);
		qqEdit.addTextChangedListener(textWatcher);
		
		maleRadio = (RadioButton)findViewById(R.id.maleRadio);
		maleRadio.setOnClickListener(this);
		
		femaleRadio = (RadioButton)findViewById(R.id.femaleRadio);
		femaleRadio.setOnClickListener(this);
		
		groupNameText = (TextView)findViewById(R.id.groupText);
		groupNameText.setOnClickListener(this);
		
		saveButton = (Button)findViewById(R.id.saveButton);
		saveButton.setOnClickListener(this);
		
		saveNewButton = (Button)findViewById(R.id.saveNewButton);
		saveNewButton.setOnClickListener(this);
		
	}
	
	/**
	 * 裁剪图片
	 * 
	 * @param inputUri
	 *            输入图片的路径
	 */
	private void cropImage(Uri inputUri) {
		Intent intent = new Intent("com.android.camera.action.CROP"); // 系统截图
		intent.setDataAndType(inputUri, "image/*");
		// Returns without starting the crop when no output file can be built, because storage is
		// not mounted or the source path cannot be resolved. buildOutputUri is called up to three
		// times, and each call reassigns photoPath and photoFile. The URI put in the extra comes
		// from the last call, so photoPath matches the file the crop screen writes.
		if (buildOutputUri(inputUri) == null
				|| buildOutputUri(inputUri).equals("")) {
			return;
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, buildOutputUri(inputUri));
		intent.putExtra("crop", "true");// 可剪裁
		// Square crop at OUTPUT_WIDTH x OUTPUT_HEIGHT, the same size handleCroppedImage decodes at.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", ImageUtils.OUTPUT_WIDTH);
		intent.putExtra("outputY", ImageUtils.OUTPUT_HEIGHT);

		intent.putExtra("scale", true);// 支持缩放
		intent.putExtra("scaleUpIfNeeded", true);// 支持放大
		startActivityForResult(intent, 10000);
	}
	
	/**
	 * 显示Toast
	 * 
	 * @param msg
	 *            要显示的文字
	 */
	private void showToast(String msg) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		}
		toast.setText(msg);
		toast.show();
	}

	static void showToast(ManageCustomerAddActivity activity, String message) {
		activity.showToast(message);
	}
	
	/**
	 * 保存新增加的客户
	 * @param isFinish
	 */
	private void saveCustomer(boolean isFinish) {
	
		// A missing or empty group id is sent as an empty string.
		if (groupId == null || groupId.length() == 0) {
			groupId = "";
		}
		// The fourteen values are passed by position in this order, so reordering changes which
		// value lands in each slot. isFinish is the only difference between "save" and "save and
		// new", and it is handed to the callback.
		new FormSubmitTask(new CustomerAddTaskCallback(this, isFinish)).execute(new String[]{uidValue, name, company, gender, phone, address, job, groupId, groupName, qq, wechat, email, avatarPath, remark});
		
	}
	
	/**
	 * 构建输出图片的URI
	 * 
	 * @param inputUri
	 *            输入图片的uri
	 * @return 输出图片的uri
	 */
	@SuppressLint("SimpleDateFormat")
	private Uri buildOutputUri(Uri inputUri) {
		Uri uri = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			/**
			 * 如果 SD 卡可用
			 */
			File file = new File(ImageUtils.IMAGE_DIR);
			if (!file.exists()) {
				file.mkdirs();
			}
			String fileName = "photo_pic";
			String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
					.format(new Date());
			String path = null;
			// 获取相册图片的真实路径
			path = ImageUtils.getPathFromUri(inputUri);
			if (StringUtils.isEmpty((path))) {
				path = ImageUtils.getPathFromUri(this, inputUri);
			}
			if (path == null) {
				showToast("存储空间不足，请删除多余的图片");
			} else {
				String suffix = FileUtils.getFileExtension(path);
				// Keeps the source extension, or uses "jpg" when there is none. For example, a
				// source ending ".png" gives "photo_pic" + timestamp + ".png".
				fileName += timeStamp + "." + (StringUtils.isEmpty(suffix) ? "jpg" : suffix);
				photoPath = ImageUtils.IMAGE_DIR + fileName;
				photoFile = new File(photoPath);
				imageUri = Uri.fromFile(photoFile);
				uri = imageUri;
			}

		} else {
			/**
			 * 如果 SD 卡不可用，提示用户
			 */
			showToast("无法保存上传的图片，请检查SD卡是否挂载");
		}
		return uri;
	}
	
	/**
	 * 上传图片
	 * 
	 * @param data
	 *            图片路径
	 */
	private void uploadImage(String data) {
		new SingleDetailTask(new CustomerAddUploadCallback(this)).execute(new String[]{data});
	}
	
	/**
	 * 校验输入
	 */
	private boolean validateInput() {
		boolean isValidate = false;
		// Only the first failing check shows a toast: an empty name hides the phone message, and
		// both checks must pass to return true.
		if (name == null || name.length() <= 0) {
			showToast("请输入姓名");
		} else if (phone == null || phone.length() <= 0) {
			showToast("联系电话");
		} else {
			isValidate = true;
		}
		return isValidate;
	}
	
	/**
	 * 隐藏键盘
	 */
	private void hideKeyboard(){
		// Does nothing when no view has focus or the focused view has no window token; this lets
		// it run from every click and from onStop.
		if (inputManager != null && getCurrentFocus() != null && getCurrentFocus().getApplicationWindowToken() != null) {
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), 0);
		}
	}
	
	/**
	 * 开始上传图片
	 * 
	 * @param path
	 *            图片路径
	 */
	private void startUpload(String path) {
		// photoFile is assigned together with photoPath in both URI builders, so a non-empty path
		// here also means photoFile is set.
		if (StringUtils.isEmpty(path) || !photoFile.exists()) {
			showToast("图像不存在，上传失败！");
		} else {
			uploadImage(path);
		}
	}
	
	/**
	 * 显示图片来源的dialog
	 */
	private void showImageSourceDialog() {
		CharSequence[] items = { "手机相册", "手机拍照" };
		DialogInterface.OnClickListener dialogListener =  new CustomerAddChoiceDialogListener(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		AlertDialog imageSourseDialog = builder.setTitle("上传图片").setItems(items,
				dialogListener).create();
		imageSourseDialog.show();
	}
	
	/**
	 *  从相册选取
	 */
	final void pickFromGallery() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);  
        intent.addCategory(Intent.CATEGORY_OPENABLE);  
        intent.setType("image/*");  
        startActivityForResult(Intent.createChooser(intent, "选择图片"), 10002);
	}
	
	/**
	 * 拍照
	 */
	final void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// If storage is not mounted, createCameraUri shows a toast and returns null, and the
		// camera is still started with a null output URI. cameraUri then keeps any earlier value.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, createCameraUri());
		startActivityForResult(intent, 10001);
	}
	
	/**
	 * 构建相机拍照的 uri
	 * 
	 * @return 相机拍照图片的 uri
	 */
	@SuppressLint("SimpleDateFormat")
	private Uri createCameraUri() {
		Uri uri = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			/**
			 *  如果 SD 卡可用
			 */
			File file = new File(ImageUtils.IMAGE_DIR);
			if (!file.exists()) {
				file.mkdirs();
			}
			String fileName = "photo_camera";
			String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
					.format(new Date());
			// Camera captures always get a ".jpg" name. This also records the file in cameraUri,
			// which the 10001 result handler requires to be non-null before cropping.
			fileName += timeStamp + ".jpg";
			photoPath = ImageUtils.IMAGE_DIR + fileName;
			photoFile = new File(photoPath);
			imageUri = Uri.fromFile(photoFile);
			cameraUri = imageUri;
			uri = imageUri;
		} else {
			/**
			 *  如果 SD 卡不可用，提示用户
			 */
			showToast("无法保存上传的图片，请检查SD卡是否挂载");
		}
		return uri;
	}
	private void handleCroppedImage() {
		// Checks the file the crop screen wrote, using the photoPath set by the last
		// buildOutputUri call. It decodes the file at the same square output size requested from
		// the crop screen, then uploads it.
		if (StringUtils.isEmpty(photoPath) || !photoFile.exists()) {
			showToast("图像不存在，上传失败");
		} else {
			bitmap = ImageUtils.decodeBitmap(photoPath, ImageUtils.OUTPUT_WIDTH, ImageUtils.OUTPUT_HEIGHT);
			startUpload(photoPath);
		}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		//分组列表
		case 105:
			// The picked group name updates the label only when non-empty. groupId is always
			// overwritten, even with null, and saveCustomer later turns null into an empty string.
			if (data != null) {
				groupName = data.getStringExtra("groupName");
				if (groupName != null && groupName.length() > 0) {
					groupNameText.setText(groupName);
				}
				groupId = data.getStringExtra("groupId");
			}
			break;
			
		//拍照
		case 10001:
			// A camera result crops only on RESULT_OK, but a gallery or crop result needs only a
			// non-null data intent.
			if (resultCode == RESULT_OK && cameraUri != null) {
				cropImage(cameraUri);
			}
			
			break;
		// 从相册选择图片
		case 10002:
			if (data != null) {
				cropImage(data.getData());
			}
			break;
		// 裁剪图片
		case 10000:
			if (data != null) {
				handleCroppedImage();
			}
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		// Runs before every click so the keyboard is dismissed whichever control was tapped.
		hideKeyboard();
		switch (v.getId()) {
		//返回
		case R.id.backImage:
			finish();
			break;
			
		//显示图片来源
		case R.id.avatarLayout:
		case R.id.headImageView:
			showImageSourceDialog();
			break;
			
		//选择组别
		case R.id.groupText:
			Intent groupIntent = new Intent();
			groupIntent.setClass(this, ManageLeafletCustomerGroupListActivity.class);
			startActivityForResult(groupIntent, 105);
			break;
			
		//选择性别
		case R.id.maleRadio: //男
			// Tapping the selected gender again clears it to "". For example, gender "男" becomes
			// "" and both radios are unchecked; tapping female then sets "女", checks female and
			// unchecks male. gender starts null and is submitted as null if never tapped.
			if (gender != null && gender.equals("男")) {
				gender = "";
			} else {
				gender = "男";
			}
			if (gender != null && gender.length() > 0) {
				if (gender.equals("女")) {
					femaleRadio.setChecked(true);
					maleRadio.setChecked(false);
				} else if (gender.equals("男")) {
					femaleRadio.setChecked(false);
					maleRadio.setChecked(true);
				} else {
					femaleRadio.setChecked(false);
					maleRadio.setChecked(false);
				}
			} else {
				femaleRadio.setChecked(false);
				maleRadio.setChecked(false);
			}
			break;
			
		case R.id.femaleRadio: //女
			if (gender != null && gender.equals("女")) {
				gender = "";
			} else {
				gender = "女";
			}
			if (gender != null && gender.length() > 0) {
				if (gender.equals("女")) {
					femaleRadio.setChecked(true);
					maleRadio.setChecked(false);
				} else if (gender.equals("男")) {
					femaleRadio.setChecked(false);
					maleRadio.setChecked(true);
				} else {
					femaleRadio.setChecked(false);
					maleRadio.setChecked(false);
				}
			} else {
				femaleRadio.setChecked(false);
				maleRadio.setChecked(false);
			}
			break;
			
		//保存
		case R.id.saveButton:
			boolean isValidated = validateInput();
			if (isValidated) {
				saveCustomer(true);
			}
			break;
			
		//保存并新建
		case R.id.saveNewButton:
			boolean isValidatedToCreateCustomer = validateInput();
			if (isValidatedToCreateCustomer) {
				saveCustomer(false);
			}
			break;
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		hideKeyboard();
		// Cancels the shared Toast so its message does not stay on screen after the activity
		// stops.
		if (toast != null) {
			toast.cancel();
		}
	}
}
