/*
 * Stand-in for the obfuscated image loader class com.a.a.b.h (the app's copy of Universal Image
 * Loader's ImageLoaderConfiguration). Holds a com.nostra13.universalimageloader.core.ImageLoaderConfiguration.
 */
package com.a.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class h {
	final ImageLoaderConfiguration configuration;

	h(ImageLoaderConfiguration configuration) {
		this.configuration = configuration;
	}

	/** ImageLoaderConfiguration.createDefault(context) */
	public static h a(Context context) {
		return new h(ImageLoaderConfiguration.createDefault(context));
	}
}
