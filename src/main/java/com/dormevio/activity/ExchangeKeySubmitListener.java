/*
 * Treats the search or enter key in the card screen as a submit, hiding the keyboard and reloading
 * the cards on key down.
 */
package com.dormevio.activity;

import android.view.KeyEvent;
import android.view.View;

class ExchangeKeySubmitListener implements View.OnKeyListener {

    final ManageExchangeBusinessCardActivity activity;

    ExchangeKeySubmitListener(ManageExchangeBusinessCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                activity.hideKeyboard();
                activity.reloadCards();
            }
            // Both the down and up events of these keys are consumed, but only the down event does
            // any work, so one press reloads once; other keys return false and pass on.
            handled = true;
        }
        return handled;
    }
}
