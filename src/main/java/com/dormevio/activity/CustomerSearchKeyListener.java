/*
 * Runs a customer search in ManageLeafletDingdanCustomerListActivity when Search or Enter is
 * pressed: the input text becomes searchKeyword, the keyboard is hidden and the customers are
 * loaded again.
 */
package com.dormevio.activity;

import android.view.KeyEvent;
import android.view.View;

class CustomerSearchKeyListener implements View.OnKeyListener {

	final ManageLeafletDingdanCustomerListActivity activity;
	
	CustomerSearchKeyListener(ManageLeafletDingdanCustomerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean flag = false;
        if ( keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER ) {
        	// Acting only on key-down means one press starts one load.
        	if (event.getAction() == KeyEvent.ACTION_DOWN) {
        		activity.searchKeyword = activity.searchInput.getEditableText().toString();
        		activity.hideKeyboard();
        		activity.loadCustomers();
        	}
        	// Both down and up of these keys return true, so the view does no further handling of
        	// them.
        	flag = true;
        }
		return flag;
	}

}
