package com.dormevio.activity;

import android.view.KeyEvent;
import android.view.View;

class GroupEditKeyListener implements View.OnKeyListener {
    final ManageCustomerGroupEditActivity activity;

    GroupEditKeyListener(ManageCustomerGroupEditActivity paramManageCustomerGroupEditActivity) {
        this.activity = paramManageCustomerGroupEditActivity;
    }

    @Override
    public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent) {
        // 84 = search key, 66 = enter key
        if ((paramInt == 84) || (paramInt == 66)) {
            // The keyboard is hidden before the reload. Returning true consumes the key, so the
            // view's default handling does not run.
            if (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                this.activity.hideKeyboard();
                this.activity.reloadCustomers();
            }
            return true;
        }

        return false;
    }
}
