/*
 * Caches the title, time and content views of one message row.
 */
package com.dormevio.adapter;

import android.widget.TextView;

class MessageViewHolder { 
	public TextView title; 
	public TextView time; 
	public TextView content; 
}
