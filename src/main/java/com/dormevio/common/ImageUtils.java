/*
 * Static image helpers: two ways to get a file path from a Uri, and a decoder that shrinks large
 * files by a power-of-two sample size.
 */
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

	/** 图片存放目录，以分隔符结尾 */
	public static final String IMAGE_DIR = Value.storageDir;

	/**
	 * file:// 形式的 Uri 直接取路径，其它形式返回 null
	 */
	public static String getPathFromUri(Uri uri) {
		if (uri != null && "file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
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
		// getColumnIndex gives -1 when the provider lacks the column, and moveToFirst is false
		// when there are no rows; either case leaves path null.
		if (index >= 0 && cursor.moveToFirst()) {
			path = cursor.getString(index);
		}
		cursor.close();
		return path;
	}

	/**
	 * 按目标宽高取 2 的幂次采样率解码图片文件，文件不存在或无法解码时返回 null
	 */
	public static Bitmap decodeBitmap(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Doubles while both halved sizes still meet the target. A 1200x900 file with a 300x300
		// target passes at 2 (600x450) but stops before 4, since 900/4=225 is below 300, so
		// sampleSize is 2.
		while (options.outWidth / (sampleSize * 2) >= width
				&& options.outHeight / (sampleSize * 2) >= height) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
