/*
 * Opens ManageCustomerGroupAddActivity for a result with request code 106, the same code
 * GroupAddTaskCallback sets as its result code after a group is added.
 */
package com.dormevio.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CustomerGroupAddClickListener implements View.OnClickListener {
    final CustomerGroupAdapter adapter;

    CustomerGroupAddClickListener(CustomerGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context is cast to Activity, so the adapter must be built with an Activity
        // context.
        Intent intent = new Intent(this.adapter.context, ManageCustomerGroupAddActivity.class);
        ((Activity) this.adapter.context).startActivityForResult(intent, 106);
    }
}
