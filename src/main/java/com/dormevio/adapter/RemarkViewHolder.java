package com.dormevio.adapter;

import android.widget.TextView;

/**
 * Holds the cached child views of one remark_item row, kept in the row's tag.
 */
class RemarkViewHolder {
	public TextView title;
	public TextView subtitle;
	public TextView detail;
	public TextView remark;
}
