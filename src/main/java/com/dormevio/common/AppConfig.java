package com.dormevio.common;

/**
 * 全局配置
 */
public class AppConfig {

	/**
	 * 调试开关：打开时任务在请求服务器之后用模拟数据代替返回内容。发布时关闭。
	 */
	public static final boolean DEBUG = false;

	/**
	 * 返回数据为空时给用户的提示
	 */
	public static final String NO_DATA_MESSAGE = "暂无数据";
}
