/*
 * Treats the search and enter keys in the group edit screen as a submit: on key down it hides the
 * keyboard and reloads the customers.
 */
package com.dormevio.activity;

import android.view.KeyEvent;
import android.view.View;

class GroupEditKeyListener implements View.OnKeyListener {
    final ManageCustomerGroupEditActivity activity;

    GroupEditKeyListener(ManageCustomerGroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_SEARCH) || (keyCode == KeyEvent.KEYCODE_ENTER)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                this.activity.hideKeyboard();
                this.activity.reloadCustomers();
            }
            // Both key down and key up are consumed, so neither reaches the view and the reload
            // runs once per press.
            return true;
        }

        return false;
    }
}
