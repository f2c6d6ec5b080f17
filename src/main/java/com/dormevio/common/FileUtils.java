package com.dormevio.common;

public class FileUtils {
	/**
	 * 获取文件扩展名
	 * @return 格式如：jpg
	 */
	public static String getFileExtension(String filename) {
		// With no dot the whole name is returned; "a.tar.gz" gives "gz" and "a." gives "".
		return AppConfig.isEmpty(filename) ? "" : filename.substring(filename
				.lastIndexOf('.') + 1);
	}
}
