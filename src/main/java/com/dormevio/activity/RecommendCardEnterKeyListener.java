/*
 * Starts a card search when Search or Enter is pressed in the search box: it reads the keyword,
 * hides the keyboard and loads from the first page.
 */
package com.dormevio.activity;

import android.view.KeyEvent;
import android.view.View;

// 监听键盘，搜索
final class RecommendCardEnterKeyListener implements android.view.View.OnKeyListener {
	final RecommendBusinesscardActivity1 activity;
	
	RecommendCardEnterKeyListener(RecommendBusinesscardActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_SEARCH
				||keyCode ==KeyEvent.KEYCODE_ENTER) { 
			// Both the down and up events of these keys are consumed, but only ACTION_DOWN runs
			// the search, so one press searches once.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				activity.keyword = activity.searchEdit.getEditableText().toString();
				activity.hideKeyboard();
				activity.loadFirstPage();
			}
			return true;
		}
		return false;
	}
} ;
