/*
 * Caches the child views of one group row so CustomerGroupAdapter can rebind a recycled SlideView
 * without repeating findViewById; the adapter stores it as the view's tag.
 */
package com.dormevio.activity;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CustomerViewHolder {

    final CustomerGroupAdapter adapter;
    public Button actionButton;
    public ViewGroup clickArea;
    public Button groupButton;
    public RelativeLayout container;
    public TextView name;
    public TextView phone;

    CustomerViewHolder(CustomerGroupAdapter adapter2) {
        this.adapter = adapter2;
    }
}
