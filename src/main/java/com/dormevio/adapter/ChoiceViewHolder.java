/*
 * Caches the name text and check icon of a contact-group row.
 */
package com.dormevio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ChoiceViewHolder { 
	public TextView text; 
	public ImageView checkIcon;
}
