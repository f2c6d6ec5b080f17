/*
 * Edits one contact. onCreate reads the login UID from the default SharedPreferences and the
 * contact id from the "tag" extra, binds the form, and then starts SingleItemTask to fetch the
 * contact. fillCustomerData copies the customer object into both the form widgets and the
 * per-field strings. Saving checks the name and email strings and submits them, with the group and
 * avatar path, through ParamSubmitTask. The avatar runs from gallery or camera, through the system
 * crop screen writing to a new file under ImageUtils.IMAGE_DIR, and then to decode and upload.
 * photoPath, photoFile and photoUri carry that target file between these steps.
 */
package com.dormevio.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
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
import com.dormevio.model.CustomerDetail;
import com.dormevio.task.ParamSubmitTask;
import com.dormevio.task.SingleDetailTask;
import com.dormevio.task.SingleItemTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 联系人信息详细编辑页
 */
public class ManageCustomerEditActivity extends NetBaseActivity implements
		View.OnClickListener {
	
	/**
	 * Set to this activity in onCreate, before the preferences are read through it.
	 */
	Context context;
	/**
	 * 返回按钮
	 */
	private ImageView backButton;
	
	/**
	 * 头像区域
	 */
	private RelativeLayout avatarLayout;
	
	/**
	 * 头像
	 */
	ImageView avatarImage;
	
	/**
	 * 姓名输入框
	 */
	EditText nameEdit;
	
	/**
	 * 手机输入框
	 */
	EditText phoneEdit;
	
	/**
	 * 邮箱输入框
	 */
	EditText emailEdit;
	
	/**
	 * 微信输入框
	 */
	EditText wechatEdit;
	
	/**
	 * QQ输入框
	 */
	EditText qqEdit;
	
	/**
	 * 地址输入框
	 */
	EditText addressEdit;
	
	/**
	 * 公司输入框
	 */
	EditText companyEdit;
	
	/**
	 * 职位输入框
	 */
	EditText jobEdit;
	
	/**
	 * 备注输入框
	 */
	EditText remarkEdit;
	
	/**
	 * 男性单选
	 */
	private RadioButton maleRadio;
	
	/**
	 * 女性单选
	 */
	private RadioButton femaleRadio;
	
	/**
	 * 分组按钮
	 */
	private TextView groupText;
	
	/**
	 * 保存按钮
	 */
	private Button saveButton;

	/**保存的分组id**/
	String groupId;
	/**保存的分组名称**/
	private String groupName;
	/**保存的姓名**/
	String name;
	/**保存的手机**/
	String phone;
	/**保存的性别**/
	String gender;
	/**保存的email**/
	String email;
	/**保存的微信**/
	String wechat;
	/**保存的qq**/
	String qq;
	/**保存的地址**/
	String address;
	/**保存的公司**/
	String company;
	/**保存的职位**/
	String job;
	/**保存的头像路径**/
	String avatarPath;
	/**保存的备注**/
	String remark;
	
	/**
	 * 选择的标记
	 */
	private String tag = "";
	/**
	 * 登录uid
	 */
	private String uid = "";
	
	/**
	 * 客户信息
	 */
	CustomerDetail customer;
	

	/**
	 * 照片路径
	 */
	private String photoPath;
	
	/**
	 * 照片uri
	 */
	private Uri photoUri;
	
	/**
	 * Always assigned together with photoPath and photoUri, so it is non-null whenever photoPath
	 * is non-empty.
	 */
	private File photoFile;
	
	/**
	 * 拍摄的图片uri
	 */
	private Uri cameraUri;
	
	/**
	 * 键盘输入状态管理
	 */
	private InputMethodManager inputManager;
	
	/**
	 * 缓存
	 */
	SharedPreferences prefs;

	/**裁剪后的bitmap**/
	private Bitmap bitmap = null;

	/**
	 * toast
	 */
	private Toast toast;

	/**
	 * 输入监听
	 */
	TextWatcher textWatcher = new CustomerEditTextWatcher(this);
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		// 返回按钮
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		// 头像区域
		avatarLayout = (RelativeLayout) findViewById(R.id.avatar_zone);
		avatarLayout.setOnClickListener(this);

		// 头像
		avatarImage = (ImageView) findViewById(R.id.avatar);
		avatarImage.setOnClickListener(this);

		// 姓名输入框
		nameEdit = (EditText) findViewById(R.id.edit_name);
		// Every text field shares the single textWatcher instance created in the field
		// initializer.
		nameEdit.addTextChangedListener(textWatcher);

		// 手机输入框
		phoneEdit = (EditText) findViewById(R.id.edit_phone);
		phoneEdit.addTextChangedListener(textWatcher);

		// 邮箱输入框
		emailEdit = (EditText) findViewById(R.id.edit_email);
		emailEdit.addTextChangedListener(textWatcher);

		// 微信输入框
		wechatEdit = (EditText) findViewById(R.id.edit_wechat);
		wechatEdit.addTextChangedListener(textWatcher);

		// QQ输入框
		qqEdit = (EditText) findViewById(R.id.edit_qq);
		qqEdit.addTextChangedListener(textWatcher);

		// 地址输入框
		addressEdit = (EditText) findViewById(R.id.edit_address);
		addressEdit.addTextChangedListener(textWatcher);

		// 公司输入框
		companyEdit = (EditText) findViewById(R.id.edit_company);
		companyEdit.addTextChangedListener(textWatcher);

		// 职位输入框
		jobEdit= (EditText) findViewById(R.id.edit_position);
		jobEdit.addTextChangedListener(textWatcher);

		// 备注输入框
		remarkEdit = (EditText) findViewById(R.id.edit_remark);
		remarkEdit.addTextChangedListener(textWatcher);

		// 男性单选
		maleRadio = (RadioButton) findViewById(R.id.radio_male);
		// Plain click listeners rather than a RadioGroup: onClick decides the checked state
		// itself, so a second tap can clear the choice.
		maleRadio.setOnClickListener(this);

		// 女性单选
		femaleRadio = (RadioButton) findViewById(R.id.radio_female);
		femaleRadio.setOnClickListener(this);

		// 分组按钮
		groupText = (TextView) findViewById(R.id.btn_group);
		groupText.setOnClickListener(this);

		// 保存按钮
		saveButton = (Button) findViewById(R.id.btn_save);
		saveButton.setOnClickListener(this);
	}
	
	/**
	 * 剪切图片
	 */
	private void cropImage(Uri uri) { 
        // Starts the system crop screen on the picked or captured image; its result comes back to
        // onActivityResult as request 10000.
        Intent intent = new Intent("com.android.camera.action.CROP"); 
        intent.setDataAndType(uri, "image/*"); 
        
        // Each call to createCropOutputUri builds a new timestamped file and overwrites photoPath,
        // photoFile and photoUri. The values left afterwards come from the call that builds the
        // output extra. A null result has already shown a toast, and cropping is skipped.
        if(createCropOutputUri(uri) == null || createCropOutputUri(uri).equals("")){
        	return;
        }
        
        intent.putExtra("output", createCropOutputUri(uri)); 
        intent.putExtra("crop", "true"); 
        // Aspect 1:1 with an output of ImageUtils.OUTPUT_WIDTH by OUTPUT_HEIGHT gives a square
        // avatar. The scale flags let smaller images be enlarged to that size.
        intent.putExtra("aspectX", 1); 
        intent.putExtra("aspectY", 1); 
        intent.putExtra("outputX", ImageUtils.OUTPUT_WIDTH); 
        intent.putExtra("outputY", ImageUtils.OUTPUT_HEIGHT); 
        intent.putExtra("scale", true); 
        intent.putExtra("scaleUpIfNeeded", true); 
        startActivityForResult(intent, 10000); 
    } 
	
	/**无提示tip的消息
	 * @param text 提示的内容文本
	 */
	private void showToast(String text) {
		// One Toast is created lazily and reused, so a new message replaces the text on screen
		// instead of queueing another toast.
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		}
		toast.setText(text);
		toast.show();
	}

	/**
	 * Lets code that holds only a reference to the activity show messages through the same reused
	 * toast.
	 */
	static void showToast(ManageCustomerEditActivity activity, String message) {
		activity.showToast(message);
	}
	
	@SuppressLint("SimpleDateFormat")
	private Uri createCropOutputUri(Uri uri){
		Uri outUri = null;
		
		// Returns null, after a toast, when external storage is not mounted or the source image's
		// path cannot be resolved.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			File filePath = new File(ImageUtils.IMAGE_DIR);
			if(!filePath.exists()){
				filePath.mkdirs();
			}
			
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");  
    		String picTime = simpleDateFormat.format(new Date());  
            
            // Tries the context-free path lookup first and falls back to the context-based lookup
            // when that gives an empty result.
            String path = ImageUtils.getPathFromUri(uri);
            if(StringUtils.isEmpty(path)){
        		path = ImageUtils.getPathFromUri(ManageCustomerEditActivity.this, uri);
        	}
            
            if(path == null){
            	showToast("存储空间不足，请删除多余的图片");
            }else{
            	// The crop output keeps the source's extension, or "jpg" when there is none. For
            	// example, a source ending in ".png" gives photo_pic, a 14-digit timestamp, and
            	// ".png".
            	String fileExtension = FileUtils.getFileExtension(path);
            	if(StringUtils.isEmpty(fileExtension)){
            		fileExtension = "jpg";
            	}
            	
            	String fileName = "photo_pic" + picTime + "." + fileExtension;
        		photoPath = ImageUtils.IMAGE_DIR + fileName;
    			photoFile = new File(photoPath);
    			photoUri = Uri.fromFile(photoFile);
    			
    			outUri = photoUri;
            }
        }else{
        	showToast("无法保存上传的图片，请检查SD卡是否挂载");
        }
		
		return outUri;
	}
	
	/**
	 * 联系人加载完毕填充数据
	 */
	final void fillCustomerData(){
		// 头像
		avatarPath = customer.getAvatar();
		// Only a non-empty avatar path is shown and made visible here; the avatar is drawn again
		// unconditionally further down.
		if(avatarPath != null && avatarPath.length() > 0){
			displayImage(avatarImage, avatarPath);
			avatarImage.setVisibility(View.VISIBLE);
		}
		
		// 姓名
		name = customer.getName();
		// Placing the cursor after the last character lets typing continue at the end of the
		// loaded name.
		if(name != null){
			nameEdit.setText(name);
			nameEdit.setSelection(name.length());
		}
		
		// 手机号码
		phone = customer.getPhone();
		if(phone != null){
			phoneEdit.setText(phone);
		}
		
		// 性别
		gender = customer.getGender();
		// Only the exact strings "女" and "男" check a button. Null, empty or any other value leaves
		// both unchecked.
		if(gender != null && gender.length() > 0){
			if(gender.equals("女")){
				femaleRadio.setChecked(true);
				maleRadio.setChecked(false);
			}else if(gender.equals("男")){
				femaleRadio.setChecked(false);
				maleRadio.setChecked(true);
			}else{
				femaleRadio.setChecked(false);
				maleRadio.setChecked(false);
			}
		}else{
			femaleRadio.setChecked(false);
			maleRadio.setChecked(false);
		}
		
		// email
		email = customer.getEmail();
		if(email != null && email.length() > 0){
			emailEdit.setText(email);
		}
		
		// 微信
		wechat = customer.getWechat();
		if(wechat != null && wechat.length() > 0){
			wechatEdit.setText(wechat);
		}
		
		// qq
		qq = customer.getQq();
		if(qq != null && qq.length() > 0){
			qqEdit.setText(qq);
		}
		
		// 分组
		groupName = customer.getGroupName();
		if (groupName != null) {
			groupName.length();
		}
		
		// 地址
		address = customer.getAddress();
		if(address != null && address.length() > 0){
			addressEdit.setText(address);
		}
		
		// 公司
		company = customer.getCompany();
		if(company != null && company.length() > 0){
			companyEdit.setText(company);
		}
		
		// 职位
		job = customer.getJob();
		if(job != null && job.length() > 0){
			jobEdit.setText(job);
		}
		
		// 备注
		remark = customer.getRemark();
		if(remark != null && remark.length() > 0){
			remarkEdit.setText(remark);
		}
		
		// 头像
		avatarPath = customer.getAvatar();
		// Called even when the avatar path is null or empty, unlike the guarded call at the top of
		// this method.
		displayImage(avatarImage, avatarPath);
		
		// 分组
		groupId = customer.getGroupId();
		groupName = customer.getGroupName();
		// The group label keeps its layout text when the loaded group name is empty.
		if(groupName != null && groupName.length() > 0){
			groupText.setText(groupName);
		}
	}
	
	
	/**
	 * 上传图片
	 * 
	 * @param imagePath
	 */
	private void uploadImage(String imagePath) {
		// Hands the local file path to SingleDetailTask; CustomerEditUploadCallback receives the
		// outcome.
		new SingleDetailTask(new CustomerEditUploadCallback(this)).execute(imagePath);
	}
	
	/**
	 * 加载联系人信息
	 */
	private void loadCustomer(){
		// 填充数据
		customer = new CustomerDetail();
		
		// 请求数据，填充
		new SingleItemTask(new CustomerEditTaskCallback(this)).execute(uid, tag);
	}
	
	/**
	 * 上传图片
	 * 
	 * @param filePath
	 */
	private void uploadPhoto(String filePath){
		// The empty check comes first so photoFile is not touched when no target file was ever
		// created.
		if(StringUtils.isEmpty(filePath) || !photoFile.exists()){
			showToast("图像不存在，上传失败！");
			return;
		}
		
		uploadImage(filePath);
	}
	
	/**
	 * 保存联系人信息
	 */
	private void saveCustomer(){
		// A null or empty group id is sent as "" so the task always receives a string. This covers
		// a group picker result that carried no "groupId" extra.
		if(groupId == null || groupId.length() == 0){
			groupId = "";
		}
		
		// The order of these 15 arguments is the order ParamSubmitTask receives them in.
		new ParamSubmitTask(new CustomerEditSaveCallback(this)).execute(uid, tag, name, company, gender, phone, address, job, groupId, groupName, qq, wechat, email, avatarPath, remark);
	}
	
	/**
	 * 输入内容校验
	 * 
	 * @return 是否通过
	 */
	private boolean validateInput() {
		// Checks the field strings, not the widgets, so the result depends on what was last stored
		// in name and email. Name is checked first, then email; the first failure shows its toast
		// and returns false.
		boolean validState = false;
		
		// 姓名必填
		if (name == null || name.length() <= 0){
			showToast("请输入姓名");
			return validState;
		}
		
		// 邮箱必填
		if((email == null || email.length() <= 0)){
			showToast("联系电话");
			return validState;
		}
		validState = true;
		
		return validState;
	}
	
	/**
	 * 隐藏输入键盘
	 */
	private void hideKeyboard() {
		// Skips the call when nothing has focus or the focused view has no window token, for
		// example after the view is detached.
		if (inputManager != null && getCurrentFocus() != null
				&& getCurrentFocus().getApplicationWindowToken() != null) {
			inputManager.hideSoftInputFromWindow(getCurrentFocus()
					.getApplicationWindowToken(), 0);
		}
	}
	
	/**
	 * 显示选择框
	 */
	private void showPickDialog() {
		String[] itemList = { "手机相册", "手机拍照" };
		// CustomerEditChoiceDialogListener handles the chosen item; pickFromGallery and takePhoto
		// are the non-private entry points it can use.
		AlertDialog pickDialog = new AlertDialog.Builder(
				ManageCustomerEditActivity.this)
				.setTitle("上传图片")
				.setItems(itemList, new CustomerEditChoiceDialogListener(this))
				.create();
		pickDialog.show();
	}
	
	/**
	 * 从相册选取
	 */
	final void pickFromGallery() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		// Select only images
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		// Request code 10002; onActivityResult crops the returned image URI when the result intent
		// is non-null.
		startActivityForResult(Intent.createChooser(intent, "选择图片"), 10002);
	}
	
	/**
	 * 拍摄相片
	 */
	final void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// When storage is not mounted, createCameraUri returns null and leaves cameraUri at its
		// earlier value.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, createCameraUri());
		startActivityForResult(intent, 10001);
	}
	
	@SuppressLint("SimpleDateFormat")
	private Uri createCameraUri(){
		Uri outUri = null;
		
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			File filePath = new File(ImageUtils.IMAGE_DIR);
			if(!filePath.exists()){
				filePath.mkdirs();
			}
			
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");  
    		String picTime = simpleDateFormat.format(new Date());
    		// Camera shots always use a .jpg name, unlike crop outputs, which keep the source
    		// extension.
    		String fileName = "photo_camera" + picTime + "." + "jpg";
    		
    		photoPath = ImageUtils.IMAGE_DIR + fileName;
			photoFile = new File(photoPath);
			photoUri = Uri.fromFile(photoFile);
			// Kept separately so the 10001 result can crop the capture even though the camera
			// result intent may not carry the image.
			cameraUri = photoUri;
			
			outUri = photoUri;
        }else{
        	showToast("无法保存上传的图片，请检查SD卡是否挂载");
        }
		
		return outUri;
	}
	
	/**
	 * 处理裁剪返回
	 */
	private void handleCameraResult() {
		// Reached after cropping, when photoPath names the crop output. A missing file stops the
		// upload with a toast.
		if (StringUtils.isEmpty(photoPath) || !photoFile.exists()) {
			showToast("图像不存在，上传失败");
			return;
		} else {
			// Decodes the cropped file at the crop output size into the bitmap field before the
			// same path is uploaded.
			bitmap = ImageUtils.decodeBitmap(photoPath, ImageUtils.OUTPUT_WIDTH,
					ImageUtils.OUTPUT_HEIGHT);
			uploadPhoto(photoPath);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Flow: gallery (10002) or camera (10001), then crop (10000), then upload. 105 is the
		// group picker. The request code and a non-null intent decide each branch, and the
		// camera branch also needs RESULT_OK and a camera uri.
		switch (requestCode) {
			case 10002: // 相册返回
				if(intent != null){
					cropImage(intent.getData());
				}
				break;
			case 10001: // 拍照返回
				if(resultCode == RESULT_OK && cameraUri != null){
					cropImage(cameraUri);
				}
				break;
			case 10000: // 裁剪完毕
				if(intent != null){
					handleCameraResult();
				}
				break;
			case 105:
				if(intent != null){
					// The label changes only for a non-empty name, while groupId is overwritten
					// even when the extra is absent.
					groupName = intent.getStringExtra("groupName");
					if(groupName != null && groupName.length() > 0){
						groupText.setText(groupName);
					}
					groupId = intent.getStringExtra("groupId");
				}
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back: // 返回按钮
				hideKeyboard();
				finish();
				break;
				
			case R.id.avatar_zone: // 头像区域
			case R.id.avatar:
				hideKeyboard();
				showPickDialog();
				break;
				
			case R.id.radio_male: // 男性
				hideKeyboard();
				// Tapping male again clears the choice. For example, gender "男" becomes "", and
				// both buttons end up unchecked; otherwise gender becomes "男".
				if(gender != null && gender.equals("男")){
					gender = "";
				}else{
					gender = "男";
				}
				
				// Same mapping as in fillCustomerData, so the buttons always match the gender
				// string after a tap.
				if(gender != null && gender.length() > 0){
					if(gender.equals("女")){
						femaleRadio.setChecked(true);
						maleRadio.setChecked(false);
					}else if(gender.equals("男")){
						femaleRadio.setChecked(false);
						maleRadio.setChecked(true);
					}else{
						femaleRadio.setChecked(false);
						maleRadio.setChecked(false);
					}
				}else{
					femaleRadio.setChecked(false);
					maleRadio.setChecked(false);
				}
				break;
				
			case R.id.radio_female: // 女性
				hideKeyboard();
				// Mirror of the male case: a second tap on female clears gender to "", and any
				// other state sets it to "女".
				if(gender != null && gender.equals("女")){
					gender = "";
				}else{
					gender = "女";
				}
				
				if(gender != null && gender.length() > 0){
					if(gender.equals("女")){
						femaleRadio.setChecked(true);
						maleRadio.setChecked(false);
					}else if(gender.equals("男")){
						femaleRadio.setChecked(false);
						maleRadio.setChecked(true);
					}else{
						femaleRadio.setChecked(false);
						maleRadio.setChecked(false);
					}
				}else{
					femaleRadio.setChecked(false);
					maleRadio.setChecked(false);
				}
				break;
				
			case R.id.btn_group: // 分组列表
				hideKeyboard();
				Intent intent = new Intent();
				intent.setClass(this, ManageLeafletCustomerGroupListActivity.class);
				// Request code 105; the picker's groupName and groupId extras are read back in
				// onActivityResult.
				startActivityForResult(intent, 105);
				break;
				
			case R.id.btn_save: // 保存按钮
				hideKeyboard();
				
				// Nothing is sent when validation fails; validateInput has already shown the
				// reason.
				if(validateInput()){
					saveCustomer();
				}
				break;
				
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_edit);
		
		context = this;
		// 键盘输入管理
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// 缓存
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// 获取uid
		uid = prefs.getString("UID", "");
		
		// 获取传参
		if(getIntent() != null){
			// Without a "tag" extra, tag stays "" and that empty id is what loadCustomer requests.
			if(getIntent().getStringExtra("tag") != null){
				tag = getIntent().getStringExtra("tag");
			}
		}
		
		// 初始化控件
		initViews();
		
		// 加载联系人信息
		loadCustomer();
	}
	
	@Override
	protected void onStop() {
		// The keyboard and any pending toast are dismissed whenever the screen stops being
		// visible.
		super.onStop();

		// 隐藏键盘
		hideKeyboard();
		// 隐藏提示
		if (toast != null) {
			toast.cancel();
		}
	}
	
}
