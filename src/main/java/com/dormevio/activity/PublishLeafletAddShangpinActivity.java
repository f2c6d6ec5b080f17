/*
 * Edits one product entry in PublishLeafletEditActivity.productList through a form with an image
 * and a link switch. onCreate creates a blank Product, wires the views, and, when a "position"
 * extra exists, fills the form from that list entry. The image path runs from showPickerDialog
 * through LeafletShangpinPhotoChoiceListener to pickFromGallery (request 10002) or takePhoto
 * (request 10001). onActivityResult then starts cropImage (request 10000), and the crop result
 * goes to onCropResult, which starts SingleDetailTask with LeafletShangpinUploadCallback.
 * imageFilePath and imageFile are set by the URI builders and read after the crop. Confirm
 * validates the fields, writes them to the list, sets result 103 and finishes.
 */
package com.dormevio.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.common.FileUtils;
import com.dormevio.common.ImageUtils;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.common.StringUtils;
import com.dormevio.model.Product;
import com.dormevio.task.SingleDetailTask;
import com.dormevio.view.SlipButton;
import com.dormevio.view.SlipButtonListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Form for adding a product to PublishLeafletEditActivity.productList, or editing the one at the
 * position extra. A picked or captured image is cropped square, then uploaded.
 */
public class PublishLeafletAddShangpinActivity extends NetBaseActivity implements View.OnClickListener, SlipButtonListener {
	private ImageView backView;
	private TextView titleView,confirmButton;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_back:
			hideKeyboard();
			finish();
			break;
		// The layout and the image inside it both open the source picker.
		case R.id.publish_leaflet_upload_image_layout:
		case R.id.publish_leaflet_upload_image:	
			hideKeyboard();
			showPickerDialog();
			break;
		case R.id.publish_leaflet_add_shangpin_confirm:
			hideKeyboard();
			// Fields are checked in the order name, description, image, original price, current
			// price, then link; the first one missing shows a toast, and break keeps the form
			// open.
			String name = nameEdit.getEditableText().toString();
			String desc = descEdit.getEditableText().toString();
			String price = originalPriceEdit.getEditableText().toString();
			String discount = priceEdit.getEditableText().toString();
			String url = linkEdit.getEditableText().toString();
			if(name==null||name.length()==0){
				showToast("请输入商品名称");
				break;
			}
			if(desc==null||desc.length()==0){
				showToast("请输入商品描述");
				break;
			}
			if(imagePath==null||imagePath.length()==0){
				showToast("请上传商品图片");
				break;
			}
			if(price==null||price.length()==0){
				showToast("请输入原价");
				break;
			}
			if(discount==null||discount.length()==0){
				showToast("请输入现价");
				break;
			}
			// The link is required only while the switch is closed.
			if(!slipButton.getIsOpen()&&(url==null||url.length()==0)){
				showToast("请输入商品购买链接");
				break;
			}
			//有position则修改已有商品，否则说明是新建
			if(position!=null&&position.length()>0){
				int index = Integer.valueOf(position);
				PublishLeafletEditActivity.productList.get(index).setName(name);
				PublishLeafletEditActivity.productList.get(index).setDescription(desc);
				PublishLeafletEditActivity.productList.get(index).setPrice(price);
				PublishLeafletEditActivity.productList.get(index).setDiscount(discount);
				// Switch closed means the link is open: state "1" with the url. Switch open means
				// state "0" with the url cleared.
				if(!slipButton.getIsOpen()){
					PublishLeafletEditActivity.productList.get(index).setUrl(url);
					PublishLeafletEditActivity.productList.get(index).setState("1");
				}else{
					PublishLeafletEditActivity.productList.get(index).setUrl("");
					PublishLeafletEditActivity.productList.get(index).setState("0");
				}
				PublishLeafletEditActivity.productList.get(index).setImage(imagePath);
			}else{
				productItem.setName(name);
				productItem.setDescription(desc);
				productItem.setPrice(price);
				productItem.setDiscount(discount);
				if(!slipButton.getIsOpen()){
					productItem.setUrl(url);
					productItem.setState("1");
				}else{
					productItem.setUrl("");
					productItem.setState("0");
				}
				productItem.setImage(imagePath);
				PublishLeafletEditActivity.productList.add(productItem);
			}
			// Result code 103 with an empty Intent goes back to the caller.
			setResult(103, new Intent());
			finish();
			
			break;
		default:
			break;
		}
	}
	private EditText nameEdit,descEdit,originalPriceEdit,priceEdit,
			linkEdit;
	private RelativeLayout uploadLayout;
    ImageView picView;
    private SlipButton slipButton;
    Context context;
    /**
     * Fetched in onCreate before any view exists; hideKeyboard still guards against null.
     */
    private InputMethodManager inputManager;		//软键盘管理类 
	private void initViews() {
		backView = (ImageView)findViewById(R.id.comment_back);
		backView.setOnClickListener(this);
		confirmButton = (TextView)findViewById(R.id.publish_leaflet_add_shangpin_confirm);
		confirmButton.setOnClickListener(this);
		titleView = (TextView)findViewById(R.id.publish_leaflet_add_shangping_title);
		nameEdit = (EditText)findViewById(R.id.publish_leaflet_shangpin_name);
		descEdit = (EditText)findViewById(R.id.publish_leaflet_shangpin_desc);
		originalPriceEdit = (EditText)findViewById(R.id.publish_leaflet_shangpin_origi_price);
		priceEdit = (EditText)findViewById(R.id.publish_leaflet_shangpin_price);
		linkEdit = (EditText)findViewById(R.id.publish_leaflet_shangpin_link);
		
		uploadLayout = (RelativeLayout)findViewById(R.id.publish_leaflet_upload_image_layout);
		uploadLayout.setOnClickListener(this);
		picView = (ImageView)findViewById(R.id.publish_leaflet_upload_image);
		picView.setOnClickListener(this);
		
		slipButton = (SlipButton)findViewById(R.id.publish_leaflet_shangpin_shangpin_open_switch);
		//默认关闭
		slipButton.setIsOpen(false);
		slipButton.setSlipButtonListener(this);
	}
	/*
	 * 根据uri调用系统自带的裁剪图片功能
	 */
	private void cropImage(Uri uri) { 
		Intent intent = new Intent("com.android.camera.action.CROP"); 
		intent.setDataAndType(uri, "image/*"); 
		
		// 判断存储空间是否充足
		if(createCropOutputUri(uri)==null||createCropOutputUri(uri).equals(""))
			return;
		
		intent.putExtra("output", createCropOutputUri(uri)); 
		
		intent.putExtra("crop", "true"); 
		// A 1:1 crop scaled to ImageUtils.OUTPUT_WIDTH by OUTPUT_HEIGHT, scaling small images up.
		intent.putExtra("aspectX", 1); 
		intent.putExtra("aspectY", 1); 
		intent.putExtra("outputX", ImageUtils.OUTPUT_WIDTH); 
		intent.putExtra("outputY", ImageUtils.OUTPUT_HEIGHT); 
		intent.putExtra("scale", true); 
		intent.putExtra("scaleUpIfNeeded", true);
		// Request code 10000 sends the crop result to onCropResult.
		startActivityForResult(intent, 10000); 
	}
	void showToast(String text) {  
		if (toast == null) {  
			toast = Toast.makeText(getApplicationContext(), "", 1); 
		}  
        toast.setText(text);  
        toast.show();  
	} 
	private Toast toast;  
	//图片的本地路径
	private String imageFilePath;
	//图片的标识码（在服务端的唯一）
	String imagePath;
	private File imageFile;
	private Uri photoUri;
	@SuppressLint("SimpleDateFormat")
	private Uri createCropOutputUri(Uri uri){
		// 检查SD卡是否挂载
		if (Environment.getExternalStorageState().equals(  
                Environment.MEDIA_MOUNTED)) {  
            File mkdir = new File(ImageUtils.IMAGE_DIR);  //设置存储位置
            if (!mkdir.exists()) {  
                mkdir.mkdirs();  
            }  
            String appendix = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            String path = ImageUtils.getPathFromUri(uri);
            //获取版本图片
            if(StringUtils.isEmpty(path)){
            	path = ImageUtils.getPathFromUri(this,uri);
            }
            if(path==null){
            	showToast("存储空间不足，请删除多余的图片");
            	return null;
            }
            
            String extension = FileUtils.getFileExtension(path);
            String picName = "photo_pic" + appendix + "."+
            		(StringUtils.isEmpty(extension)? "jpg":extension);
            imageFilePath = ImageUtils.IMAGE_DIR + picName;  
            
            imageFile = new File(imageFilePath);  
            photoUri = Uri.fromFile(imageFile);  
        } else {  
        	showToast("无法保存上传的图片，请检查SD卡是否挂载");
        	return null;
        }
		return photoUri;
	}
	//截取图片之后的处理
	private void onCropResult() {
		//判断图片是否存在
		if(!StringUtils.isEmpty(imageFilePath)&&imageFile.exists()){
			bitmap = ImageUtils.decodeBitmap(imageFilePath, 
							ImageUtils.OUTPUT_WIDTH, ImageUtils.OUTPUT_HEIGHT);  
			checkAndUpload(imageFilePath);
		}else{
			showToast("图像不存在，上传失败");
		}
		
	}
	//位置
    private String position = "";
    
	/**
	 * Writes into the views, so it must run after initViews.
	 */
	private void fillFormFromIntent(){
		if(getIntent()!=null&&getIntent().getStringExtra("position")!=null
				&&getIntent().getStringExtra("position").length()>0){
			titleView.setText("修改商品");
			position = getIntent().getStringExtra("position");
			String name = PublishLeafletEditActivity.productList.get(Integer.valueOf(position)).getName();
			String desc = PublishLeafletEditActivity.productList.get(Integer.valueOf(position)).getDescription();
			String price = PublishLeafletEditActivity.productList.get(Integer.valueOf(position)).getPrice();
			String discount = PublishLeafletEditActivity.productList.get(Integer.valueOf(position)).getDiscount();
			String url = PublishLeafletEditActivity.productList.get(Integer.valueOf(position)).getUrl();
			String state = PublishLeafletEditActivity.productList.get(Integer.valueOf(position)).getState();
			imagePath = PublishLeafletEditActivity.productList.get(Integer.valueOf(position)).getImage();
			// Without a stored image identifier the preview is hidden, and confirm will then ask
			// for an upload.
			if(imagePath!=null){
				//从网络下载图片并显示
				displayImage(picView, imagePath);
				picView.setVisibility(View.VISIBLE);
			}else{
				picView.setVisibility(View.GONE);
			}
			//展示数据
			if(name!=null){
				nameEdit.setText(name);
				// Puts the cursor after the last character of the name.
				nameEdit.setSelection(name.length());
			}
			if(desc!=null){
				descEdit.setText(desc);
			}
			if(price!=null){
				originalPriceEdit.setText(price);
			}
			if(discount!=null){
				priceEdit.setText(discount);
			}
			if(url!=null){
				linkEdit.setText(url);
			}
			if(state!=null){
				//开放链接
				if(state.equals("1")){
					slipButton.setIsOpen(false);
		        	linkEdit.setVisibility(View.VISIBLE);
				}else{
				//不开放
					slipButton.setIsOpen(true);
		        	linkEdit.setVisibility(View.GONE);
				}
			}
			
		}
	}
	//业务
    private Product productItem;
    private Bitmap bitmap = null;
    /**
     * 通过网络请求上传图片
     */
	private void uploadImage(String picName){
		// The file path is the task's only parameter, and the result goes to
		// LeafletShangpinUploadCallback.
		new SingleDetailTask(new LeafletShangpinUploadCallback(this)).execute(new String[] { picName });
	}
	
	private void hideKeyboard(){
		// With no focused view or no window token, nothing is hidden.
		if (inputManager != null && this.getCurrentFocus() != null && this.getCurrentFocus().getApplicationWindowToken() != null) 
			inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getApplicationWindowToken(), 0);
	}
	//检查并上传
	private void checkAndUpload(final String filename){
		// Relies on imageFile having been set by createCropOutputUri or createCameraUri.
		if (!StringUtils.isEmpty(filename)&&imageFile.exists()) {		
			uploadImage(filename);
		}else{
			showToast("图像不存在，上传失败！");
		}
	}
	//选择上传的图片的来源
	private void showPickerDialog(){
		CharSequence[] items = null;
        String title = "上传图片";
        // The listener receives the tapped index: 0 for the album entry and 1 for the camera
        // entry.
        items = new CharSequence[] { "手机相册", "手机拍照" };
        
        new AlertDialog.Builder(this).setTitle(title).setItems(items, 
        				new LeafletShangpinPhotoChoiceListener(this))
        		.create().show();
         
	}
	//选择手机相册的照片
	final void pickFromGallery() {  
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);  
		intent.addCategory(Intent.CATEGORY_OPENABLE);   
		intent.setType("image/*");  
		startActivityForResult(Intent.createChooser(intent, "选择图片"), 10002);		//AtResult请求码10002
	} 
	//使用手机自带拍照功能
	final void takePhoto() {  
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);    
		// When storage is not mounted, createCameraUri returns null and clears cameraUri, so the
		// 10001 result is ignored afterwards.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, createCameraUri()); 
		startActivityForResult(intent, 10001);		//回调请求码 10001
	}  
	private Uri cameraUri;
	//生成拍照保存的Uri
	@SuppressLint("SimpleDateFormat")
	private Uri createCameraUri(){
		// 检查SD卡是否挂载
		if (Environment.getExternalStorageState().equals(  
                Environment.MEDIA_MOUNTED)) {  
            File mkdir = new File(ImageUtils.IMAGE_DIR);  
            if (!mkdir.exists()) {  
                mkdir.mkdirs();  
            }  
          
            String appendix = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            
            String picName = "photo_camera" + appendix + ".jpg";
            imageFilePath = ImageUtils.IMAGE_DIR + picName;
            imageFile = new File(imageFilePath);  
            photoUri = Uri.fromFile(imageFile);  
            cameraUri = photoUri;
        } else {  
        	cameraUri = null;
        	showToast("无法保存上传的图片，请检查SD卡是否挂载");
        	return null;
        }
        return photoUri;
	}
	//开关状态改变时的回调
	@Override
	public void onChanged(SlipButton sb, boolean isOpen) {
		// Updates only productItem's state and the link's visibility; in edit mode confirm sets
		// the list entry's state from the switch itself.
		if(isOpen){
			productItem.setState("0");
        	linkEdit.setVisibility(View.GONE);
		}else{
			productItem.setState("1");
        	linkEdit.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {  
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {  
        case 10001:  
        	if (resultCode == RESULT_OK && cameraUri != null && new File(cameraUri.getPath()).exists())
        		cropImage(cameraUri);
            break;  
        case 10002:  
        	Uri uri = null;
            if (data != null) {  
                uri = data.getData();
                cropImage(uri);
            }  
            break;   
            
    	case 10000:  
            if (data != null) {  
               onCropResult();
            }  
            break; 
        }  
    } 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_leaflet_add_shangpin);
		context = this;
		// Needed before any call to hideKeyboard.
		inputManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		//新建一个Product
		productItem = new Product();
		
        // productItem is created first because switch changes write their state into it through
        // onChanged.
        initViews();
        
        // Runs after initViews, so the switch and fields exist when the entry's values are written
        // into them.
        fillFormFromIntent();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Hides the keyboard and cancels a pending toast whenever the screen leaves view.
		hideKeyboard();
		if(toast!=null) toast.cancel();
	}
	
}
