/*
 * Runs a search in ManageLeafletBaomingActivity when Search or Enter is pressed in its field: the
 * text becomes searchKeyword, the keyboard is hidden and the list is reloaded.
 */
package com.dormevio.activity;

import android.view.KeyEvent;
import android.view.View;

class BaomingSearchKeyListener implements View.OnKeyListener {

	final ManageLeafletBaomingActivity activity;
	
	BaomingSearchKeyListener(ManageLeafletBaomingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean flag = false;
        if ( keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER ) {
        	// Only key-down acts, so one press triggers one load, not two.
        	if (event.getAction() == KeyEvent.ACTION_DOWN) {
        		activity.searchKeyword = activity.searchEdit.getEditableText().toString();
        		activity.hideKeyboard();
        		activity.loadList();
        	}
        	// Both down and up of these keys return true, so the view does no further handling of
        	// them.
        	flag = true;
        }
		return flag;
	}

}
