package com.dormevio.common;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 字符串工具
 */
public class StringUtils {

	/**
	 * null 或长度为 0 时返回 true
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * null、空串或只含空白字符时返回 true
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 放进 JSON 字符串的值：转义反斜杠和双引号，null 为空串
	 */
	public static String escapeJson(String str) {
		if (str == null) {
			return "";
		}
		return str.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/**
	 * 表单（key=value 用 & 连接）里的值：按 UTF-8 编码，null 写作 "null"
	 */
	public static String urlEncode(String str) {
		try {
			return URLEncoder.encode(String.valueOf(str), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(str);
		}
	}
}
