/*
 * Stand-in for the obfuscated image loader class com.a.a.b.f (the app's copy of Universal Image
 * Loader's DisplayImageOptions.Builder). Each method hands on to
 * com.nostra13.universalimageloader.core.DisplayImageOptions.Builder.
 */
package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class f {
	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	/** Builder.cacheInMemory(true) */
	public f a() {
		builder.cacheInMemory(true);
		return this;
	}

	/** Builder.cacheOnDisk(true) */
	public f b() {
		builder.cacheOnDisk(true);
		return this;
	}

	/** Builder.build() */
	public d_2 c() {
		return new d_2(builder.build());
	}
}
