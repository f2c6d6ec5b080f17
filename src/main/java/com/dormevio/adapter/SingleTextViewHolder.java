/*
 * Caches the single text view of one category row.
 */
package com.dormevio.adapter;

import android.widget.TextView;

class SingleTextViewHolder {
	public TextView text;
}
