/*
 * Application subclass holding app-wide statics: a context slot, the default page size, and a
 * DormeVio folder under the external storage root.
 */
package com.dormevio.common;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

public class Value extends Application{
	public static Context appContext;
	
	public static int pageSize = 20; // 默认分页大小
	
	public final static String storageDir = Environment.getExternalStorageDirectory().toString() + "/DormeVio/"; //专属本地存储目录
}
