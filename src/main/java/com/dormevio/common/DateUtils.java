/*
 * Turns the current time into a year-month-day, hour-minute string in the device's default time
 * zone.
 */
package com.dormevio.common;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description: 日期处理
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {
	
	private static SimpleDateFormat format = null;

	/**
	 * 格式化当前日期，返回格式化字符串yyyy-MM-dd  HH:mm
	 */
	public static String formatNow(){
		Date date = new Date(); 
        // Two spaces separate the date from the time, and HH is the 24-hour clock.
        format = new SimpleDateFormat("yyyy-MM-dd  HH:mm");  
        return format.format(date);  
	}  
}
