/*
 * Stand-in for the obfuscated image loader class com.a.a.b.j (the app's copy of Universal Image
 * Loader's ImageLoaderConfiguration.Builder). Each method hands on to
 * com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder.
 */
package com.a.a.b;

import android.content.Context;

import com.a.a.a.a.b.c;
import com.a.a.b.a.k;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class j {
	private final ImageLoaderConfiguration.Builder builder;

	public j(Context context) {
		builder = new ImageLoaderConfiguration.Builder(context);
	}

	/** Builder.threadPriority(priority) */
	public j a(int priority) {
		builder.threadPriority(priority);
		return this;
	}

	/** Builder.denyCacheImageMultipleSizesInMemory() */
	public j a() {
		builder.denyCacheImageMultipleSizesInMemory();
		return this;
	}

	/** Builder.diskCacheFileNameGenerator(generator) */
	public j a(c generator) {
		builder.diskCacheFileNameGenerator(generator);
		return this;
	}

	/** Builder.tasksProcessingOrder(type) */
	public j a(k type) {
		builder.tasksProcessingOrder(type.type);
		return this;
	}

	/** Builder.writeDebugLogs() */
	public j b() {
		builder.writeDebugLogs();
		return this;
	}

	/** Builder.build() */
	public h c() {
		return new h(builder.build());
	}
}
