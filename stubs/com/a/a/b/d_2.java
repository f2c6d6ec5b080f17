/*
 * Stand-in for the obfuscated image loader class the app names com.a.a.b.d_2 (its copy of Universal
 * Image Loader's DisplayImageOptions). Holds a com.nostra13.universalimageloader.core.DisplayImageOptions.
 */
package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {
	final DisplayImageOptions options;

	d_2(DisplayImageOptions options) {
		this.options = options;
	}
}
