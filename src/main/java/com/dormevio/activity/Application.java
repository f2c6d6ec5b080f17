/*
 * Application subclass of FrontiaApplication. At process start it initializes the Universal Image
 * Loader singleton once, before any activity runs, using MD5-hashed disk cache file names, LIFO
 * task order, thread priority 3 and debug logging.
 */
package com.dormevio.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.baidu.frontia.FrontiaApplication;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class Application extends FrontiaApplication{
	/**
	 * Public and static, so it can also be called from elsewhere with any context.
	 */
	public static void initImageLoader(Context context) {
	    // Builds the image loader configuration and initializes the loader with it.
	    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
	        .threadPriority(3)
	        .denyCacheImageMultipleSizesInMemory()
	        .diskCacheFileNameGenerator(new Md5FileNameGenerator())
	        .tasksProcessingOrder(QueueProcessingType.LIFO)
	        .writeDebugLogs()
			.build();
	    ImageLoader.getInstance().init(config);
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void onCreate() {
		super.onCreate();
		// Passes the application context so the loader does not hold on to an activity.
		initImageLoader(getApplicationContext());
	}
}
