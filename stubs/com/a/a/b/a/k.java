/*
 * Stand-in for the obfuscated image loader enum com.a.a.b.a.k (the app's copy of Universal Image
 * Loader's QueueProcessingType). Each constant names a
 * com.nostra13.universalimageloader.core.assist.QueueProcessingType.
 */
package com.a.a.b.a;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public enum k {
	LIFO(QueueProcessingType.LIFO);

	public final QueueProcessingType type;

	k(QueueProcessingType type) {
		this.type = type;
	}
}
