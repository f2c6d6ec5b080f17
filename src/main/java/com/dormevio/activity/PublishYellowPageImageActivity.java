/*
 * Lets the user page through, add and delete images of a list held in another activity's static
 * field, and hands the list back on leaving. initViews picks the list by the "tag" extra and shows
 * it in a ViewPager titled "position/count". Adding opens a dialog for the gallery (request 10002)
 * or the camera (10001). Both lead to the system crop screen (10000), whose output file is then
 * uploaded with SingleDetailTask. The back button and the back key both return the list as
 * "image_list" with result code 102.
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
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.common.FileUtils;
import com.dormevio.common.ImageUtils;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.common.StringUtils;
import com.dormevio.task.SingleDetailTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 黄页图片编辑活动
 * 
 */
public class PublishYellowPageImageActivity extends NetBaseActivity implements
		OnClickListener {

	Context context;

	/**
	 * Set only by createCameraUri when storage is mounted; the camera result is cropped only while
	 * this is non-null.
	 */
	private Uri cameraUri;
	private Uri captureUri;
	private File currentImageFile;
	/**
	 * currentImagePath and currentImageFile name the target file of the latest createPicUri or
	 * createCameraUri call; handleCapturedImage and uploadIfExists read them, so a later URI call
	 * replaces what gets uploaded.
	 */
	private String currentImagePath;
	private Toast toast;
	private Bitmap bitmap = null;// 从sdCard中寻找的图片
	private ImageView backButton;
	private String tag = "";

	private ViewPager viewPager;
	ImagePagerAdapter pagerAdapter;
	ArrayList<String> imageList;

	TextView pageIndexText;
	/**
	 * Index used by removeCurrentImage to pick the image to delete and to build the title label;
	 * it starts at 0.
	 */
	int currentPosition = 0;
	int imageCount = 0;
	String indexLabel = "";

	private ImageView addImageButton;// 添加图片
	private ImageView deleteButton;// 删除图片

	/**
	 * 初始化界面元素
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.top_bar_back_button);
		backButton.setOnClickListener(this);
		pageIndexText = (TextView) findViewById(R.id.top_bar_title_view);

		addImageButton = (ImageView) findViewById(R.id.top_bar_button);
		addImageButton.setOnClickListener(this);

		deleteButton = (ImageView) findViewById(R.id.delete_button);
		deleteButton.setOnClickListener(this);

		if (this.getIntent() != null) {
			tag = this.getIntent().getStringExtra("tag");
			if (tag != null) {
				if (tag.equals("1")) {
					// Each tag maps to another activity's static list, and the assignment shares
					// the same ArrayList object, so deletions here also change that list. An
					// absent or unknown tag keeps the empty list made in onCreate.
					imageList = ManageLeafletEditActivity.imageList;
				} else if (tag.equals("2")) {
					// 信息管理——黄页 --- 编辑
					imageList = ManageYellowPageEditActivity.imageUrls;
				} else if (tag.equals("3")) {
					// 信息发布 --- 传单 --- 编辑
					imageList = PublishLeafletEditActivity.imageList;
				} else if (tag.equals("4")) {
					// 信息发布 --- 信息发布 --- 黄页 --- 编辑
					imageList = PublishYellowPageActivity.imageUrls;
				}
			}
		}
		imageCount = imageList.size();

		// The title shows a 1-based position over the count, e.g. "1/3" on the first of three
		// images.
		indexLabel = String.valueOf(currentPosition + 1) + "/"
				+ String.valueOf(imageCount);
		pageIndexText.setText(indexLabel);

		pagerAdapter = new ImagePagerAdapter(this, imageList);

		viewPager = (ViewPager) findViewById(R.id.view_pager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));
	}

	/**
	 * 根据图片URI地址 开启图片裁剪程序
	 * 
	 * @param uri
	 */
	private void startCrop(Uri uri) {
		// 开始图片裁剪
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// Each createPicUri call builds a new timestamped file and overwrites currentImagePath, so
		// the file passed as output is the one from the last call, matching the path handled after
		// cropping. A null result (no storage or no source path) means no crop is started.
		if (createPicUri(uri) != null && !(createPicUri(uri).equals(""))) {
			intent.putExtra("output", createPicUri(uri));
			intent.putExtra("crop", "true");
			// Square aspect ratio, with the output scaled to ImageUtils' fixed width and height.
			intent.putExtra("aspectX", 1);// 输出是X方向的比例
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", ImageUtils.OUTPUT_WIDTH);// 输出X方向的像素
			intent.putExtra("outputY", ImageUtils.OUTPUT_HEIGHT);
			intent.putExtra("scale", true);// 是否保留比例
			intent.putExtra("scaleUpIfNeeded", true);// 是否支持缩放
			startActivityForResult(intent, 10000);
		}
	}

	/**
	 * 显示提示消息
	 * 
	 * @param msg
	 */
	void showToast(String msg) {
		// One Toast is reused, so a new message replaces the shown one instead of queuing; onStop
		// cancels it.
		if (toast == null) {
			toast = Toast.makeText(this.getApplicationContext(), "",
					Toast.LENGTH_LONG);
		}
		toast.setText(msg);
		toast.show();
	}

	/**
	 * 根据被裁剪的图片URI 生成裁剪后图片的 URI
	 * 
	 * @param uri
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	private Uri createPicUri(Uri uri) {
		String state = Environment.getExternalStorageState();
		Uri uri2 = null;
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			// 图片保存目录
			String dirPath = ImageUtils.IMAGE_DIR;
			File tempDir = new File(dirPath);
			if (!tempDir.exists()) // 目录不存在则新建目录
				tempDir.mkdirs();
			String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
					.format(new Date());
			// The context-based lookup is tried only when this plain lookup gives an empty path.
			String path = ImageUtils.getPathFromUri(uri);
			if (StringUtils.isEmpty(path)) {
				path = ImageUtils.getPathFromUri(this,
						uri);// 如果是content类型的Uri
			}
			if (path != null) {
				// The cropped file keeps the source extension, falling back to jpg. A source
				// ending in .png gives photo_pic, a 14-digit yyyyMMddHHmmss stamp and .png, inside
				// ImageUtils.IMAGE_DIR.
				String fileExt = FileUtils.getFileExtension(path);
				if (StringUtils.isEmpty(fileExt)) {
					fileExt = "jpg";
				}
				String filename = "photo_pic" + timeStamp + "." + fileExt;
				currentImagePath = dirPath + filename;
				currentImageFile = new File(currentImagePath);
				captureUri = Uri.fromFile(currentImageFile);
				uri2 = captureUri;
			} else {
				showToast("存储空间不足，请删除多余的图片");
			}
		} else {
			showToast("无法保存上传的图片，请检查SD卡是否挂载");
		}
		return uri2;
	}

	/**
	 * 删除当前浏览的图片
	 */
	private void removeCurrentImage() {
		if (imageList != null && !imageList.isEmpty()) {
			if (imageList.size() > 0) {
				// Removes the item at currentPosition and refreshes the pager. After deleting the
				// first of three images the title reads "1/2"; deleting the last remaining one
				// gives "0/0".
				imageList.remove(currentPosition);
				imageCount = imageList.size();
				pagerAdapter.notifyDataSetChanged();
				indexLabel = String.valueOf(currentPosition + 1) + "/"
						+ String.valueOf(imageCount);
				if (imageCount == 0) {
					indexLabel = "0/" + String.valueOf(imageCount);
				}
				pageIndexText.setText(indexLabel);
			}
		}
	}

	/**
	 * 调用异步任务,上传图片
	 * 
	 * @param fileName
	 */
	private void uploadImage(String fileName) {
		SingleDetailTask updateTask = new SingleDetailTask(
				new ImageAddCallback(this));
		updateTask.execute(fileName);
	}

	/**
	 * 弹出选择图片对话框 图片来自 手机相册或者 手机拍照
	 */
	private void showPickDialog() {
		final CharSequence[] items = { "手机相册", "手机拍照"};
		// The items are in the order album, then camera, which is the index order the click
		// listener receives.
		new AlertDialog.Builder(this).setTitle("上传图片").setItems(
				items,
				new ImageOptionsClickListener(this)).create()
				.show();
	}

	/**
	 * 如果文件存在则上传文件
	 * 
	 * @param filePath
	 */
	private void uploadIfExists(String filePath) {
		if (!(StringUtils.isEmpty(filePath))) {
			// Checks currentImageFile rather than filePath, so it relies on the caller passing
			// currentImagePath, as handleCapturedImage does.
			if (currentImageFile.exists()) {
				uploadImage(filePath);
			} else {
				showToast("图像不存在，上传失败！");
			}
		} else {
			showToast("图像不存在，上传失败！");
		}
	}

	/**
	 * 打开相册选择图片
	 */
	final void chooseFromGallery() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		startActivityForResult(Intent.createChooser(intent, "选择图片"),
				10002);
	}

	/**
	 * 启动相机拍照
	 */
	final void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 指定存储路径，这样就可以保存原图了
		intent.putExtra(MediaStore.EXTRA_OUTPUT, createCameraUri());
		startActivityForResult(intent, 10001);
	}

	/**
	 * 根据手机拍照的图片获取生成的 URI
	 * 
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	private Uri createCameraUri() {
		String state = Environment.getExternalStorageState();
		Uri uri = null;
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			String dirPath = ImageUtils.IMAGE_DIR;
			File tempDir = new File(dirPath);
			if (!tempDir.exists()) // 目录不存在则新建目录
				tempDir.mkdirs();
			String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
					.format(new Date());
			String filename = "photo_camera" + timeStamp + ".jpg";
			currentImagePath = dirPath + filename;
			currentImageFile = new File(currentImagePath);
			this.captureUri = Uri.fromFile(currentImageFile);
			// A later createPicUri call overwrites captureUri, while cameraUri keeps pointing at
			// the photo file for the 10001 result.
			this.cameraUri = captureUri;
			uri = captureUri;
		} else {
			showToast("无法保存上传的图片，请检查SD卡是否挂载");
		}
		return uri;
	}

	/**
	 * 生成拍照后的文件， 并上传文件
	 */
	private void handleCapturedImage() {
		if ((!StringUtils.isEmpty(currentImagePath))) {
			if (currentImageFile.exists()) {
				bitmap = ImageUtils.decodeBitmap(currentImagePath,
						ImageUtils.OUTPUT_WIDTH, ImageUtils.OUTPUT_HEIGHT);
				uploadIfExists(currentImagePath);
			} else {
				showToast("图像不存在，上传失败");
			}
		} else {
			showToast("图像不存在，上传失败");
		}
	}

	/**
	 * 回调函数
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Gallery picks (10002) and camera shots (10001) both go to startCrop; the crop result
		// (10000) leads to handleCapturedImage.
		switch (requestCode) {
		// 从相册中选取图片的结果
		case 10002:
			if (data != null) {
				startCrop(data.getData());// 激活图片裁剪
			}
			break;
		// 图片裁剪结果
		case 10000:
			if (data != null) {
				handleCapturedImage();
			}
			break;
		// 拍照获取图片结果
		case 10001:
			if (resultCode == RESULT_OK && cameraUri != null) {
				startCrop(cameraUri);// 激活图片裁剪
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 界面中按钮 点击事件
	 * 
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar_back_button:
			Intent intent = new Intent();
			intent.putExtra("image_list", imageList);
			setResult(102, intent);
			finish();
			break;
		// 添加图片
		case R.id.top_bar_button:
			if (imageList != null) {
				if (!imageList.isEmpty()) {
					// At most five images: with five or more, the limit message is shown and the
					// dialog stays closed; a null or empty list always opens it.
					if (imageList.size() >= 5) {
						this.showToast(this.getResources().getString(
								R.string.image_max_limit));
						break;
					}
				}
			}
			showPickDialog();
			break;
		// 删除图片
		case R.id.delete_button:
			removeCurrentImage();
			break;
		default:
			break;
		}
	}

	/**
	 * 重写 按键按下事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeat events are ignored, so holding back sends the result once, the same way as the
		// top-bar back button.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			Intent intent = new Intent();
			intent.putExtra("image_list", imageList);
			setResult(102, intent);
			finish();
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_yellow_page_image);
		context = this;
		// Starts as an empty list so that imageList.size() in initViews works when no known tag is
		// given.
		imageList = new ArrayList<String>();
		initViews();
	}

	@Override
	public void onSaveInstanceState(Bundle saveInstanceState) {
		super.onSaveInstanceState(saveInstanceState);
		saveInstanceState.putInt("STATE_POSITION", viewPager.getCurrentItem());
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (toast != null) {
			toast.cancel();
		}
	}
}
