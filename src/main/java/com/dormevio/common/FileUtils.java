/*
 * Extracts the part of a file name after its last dot; getExtension only forwards to
 * getFileExtension.
 */
package com.dormevio.common;

public class FileUtils {
	/**
	 * 获取文件扩展名
	 * @return 格式如：jpg
	 */
	public static String getFileExtension(String filename) {
		// With no dot, lastIndexOf gives -1 and -1 + 1 = 0, so "readme" comes back whole as
		// "readme"; a name StringUtils.isEmpty reports empty yields "".
		return StringUtils.isEmpty(filename) ? "" : filename.substring(filename
				.lastIndexOf('.') + 1);
	}

	public static String getExtension(String filename) {
		return getFileExtension(filename);
	}
}
