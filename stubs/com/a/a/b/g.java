/*
 * Stand-in for the obfuscated image loader class com.a.a.b.g (the app's copy of Universal Image
 * Loader's ImageLoader). Each method hands on to com.nostra13.universalimageloader.core.ImageLoader.
 */
package com.a.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class g {
	private static g instance;

	private final ImageLoader loader;

	private g(ImageLoader loader) {
		this.loader = loader;
	}

	/** ImageLoader.getInstance() */
	public static synchronized g a() {
		if (instance == null) {
			instance = new g(ImageLoader.getInstance());
		}
		return instance;
	}

	/** ImageLoader.init(configuration); a second init keeps the first configuration. */
	public void a(h config) {
		loader.init(config.configuration);
	}

	/** ImageLoader.displayImage(uri, imageView, options) */
	public void a(String uri, ImageView imageView, d_2 options) {
		loader.displayImage(uri, imageView, options.options);
	}

	/** ImageLoader.stop(): stops running display tasks; the next display starts it again. */
	public void b() {
		loader.stop();
	}
}
