/*
 * Runs a leaflet search on Search or Enter: copies the search box text into keyword, hides the
 * keyboard and reloads the list.
 */
package com.dormevio.activity;

import android.view.KeyEvent;
import android.view.View;

//搜索监听
final class RecommendLeafletEnterKeyListener implements android.view.View.OnKeyListener {
	final RecommendLeafletActivity1 activity;
	
	RecommendLeafletEnterKeyListener(RecommendLeafletActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_SEARCH
				||keyCode ==KeyEvent.KEYCODE_ENTER) { 
			// Only the key-down event triggers the search, but both down and up are consumed so
			// the key does nothing else.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				activity.keyword = activity.searchEdit.getEditableText().toString();
				activity.hideKeyboard();
				activity.reload();
			}
			return true;
		}
		return false;
	}
} ;
