package com.dormevio.common;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 图片工具：裁剪尺寸、本地存储目录、Uri 转文件路径、按尺寸解码图片
 */
public class ImageUtils {

	/** 裁剪输出的宽高（像素） */
	public static final int OUTPUT_WIDTH = 300;
	public static final int OUTPUT_HEIGHT = 300;
	public static final int outputWidth = OUTPUT_WIDTH;
	public static final int outputHeight = OUTPUT_HEIGHT;
	public static final int CROP_WIDTH = OUTPUT_WIDTH;
	public static final int CROP_HEIGHT = OUTPUT_HEIGHT;
	public static final int cropWidth = OUTPUT_WIDTH;
	public static final int cropHeight = OUTPUT_HEIGHT;
	public static final int IMAGE_WIDTH = OUTPUT_WIDTH;
	public static final int IMAGE_HEIGHT = OUTPUT_HEIGHT;

	/** 图片存放目录，以分隔符结尾 */
	public static final String IMAGE_DIR = Value.storageDir;
	public static final String imageDir = IMAGE_DIR;
	public static final String imageCacheDir = IMAGE_DIR;
	public static final String photoDir = IMAGE_DIR;
	public static final String storageDir = IMAGE_DIR;
	public static final String SAVE_PATH = IMAGE_DIR;

	/**
	 * file:// 形式的 Uri 直接取路径，其它形式返回 null
	 */
	public static String getPathFromUri(Uri uri) {
		if (uri != null && "file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
	}

	public static String getFilePath(Uri uri) {
		return getPathFromUri(uri);
	}

	/**
	 * 通过媒体库查询 content:// 形式 Uri 对应的文件路径，查不到时返回 null
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		String path = null;
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
		if (cursor == null) {
			return null;
		}
		int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		if (index >= 0 && cursor.moveToFirst()) {
			path = cursor.getString(index);
		}
		cursor.close();
		return path;
	}

	public static String getPathFromContent(Context context, Uri uri) {
		return getPathFromUri(context, uri);
	}

	public static String getPathFromContentResolver(Context context, Uri uri) {
		return getPathFromUri(context, uri);
	}

	public static String getRealPathFromUri(Context context, Uri uri) {
		return getPathFromUri(context, uri);
	}

	public static String queryFilePath(Context context, Uri uri) {
		return getPathFromUri(context, uri);
	}

	public static String queryImagePath(Context context, Uri uri) {
		return getPathFromUri(context, uri);
	}

	public static String queryPathFromUri(Context context, Uri uri) {
		return getPathFromUri(context, uri);
	}

	/**
	 * 按目标宽高取 2 的幂次采样率解码图片文件，文件不存在或无法解码时返回 null
	 */
	public static Bitmap decodeBitmap(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		while (options.outWidth / (sampleSize * 2) >= width
				&& options.outHeight / (sampleSize * 2) >= height) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap decodeSampledBitmap(String path, int width, int height) {
		return decodeBitmap(path, width, height);
	}

	public static Bitmap decodeScaledBitmap(String path, int width, int height) {
		return decodeBitmap(path, width, height);
	}

	public static Bitmap loadBitmap(String path, int width, int height) {
		return decodeBitmap(path, width, height);
	}
}
