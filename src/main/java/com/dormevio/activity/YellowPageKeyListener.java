/*
 * Runs a yellow-page search when the search or enter key is pressed in the search field.
 */
package com.dormevio.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * 黄页搜索
 * 
 * 
 */
class YellowPageKeyListener implements android.view.View.OnKeyListener {
    final RecommendYellowPageActivity1 activity;

    YellowPageKeyListener(RecommendYellowPageActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The method returns true for both the down and the up event of these keys, so neither
        // reaches other handlers. The keyword is stored and reload is called only on ACTION_DOWN,
        // which gives one search per key press.
        if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                activity.keyword = activity.searchEdit.getEditableText().toString();
                activity.hideKeyboard();
                activity.reload();
            }
            return true;
        }
        return false;
    }
}
