package com.dormevio.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.baidu.frontia.FrontiaApplication;

/**
 * Process-wide setup. onCreate runs before any activity, so the image loader is configured before
 * any screen needs it.
 */
public class Application extends FrontiaApplication{
	public static void initImageLoader(Context context) {
	    // Builds the image loader configuration and initializes the loader with it.
	    com.a.a.b.h config = new com.a.a.b.j(context)
	        .a(3)
	        .a()
	        .a(new com.a.a.a.a.b.c())
	        .a(com.a.a.b.a.k.LIFO)
	        .b()
			.c();
	    // Installs the configuration built above.
	    com.a.a.b.g.a().a(config);
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void onCreate() {
		super.onCreate();
		initImageLoader(getApplicationContext());
	}
}
