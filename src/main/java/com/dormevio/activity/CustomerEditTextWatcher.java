/*
 * Keeps the edit-customer activity's string fields in step with its text inputs. On each text
 * change it re-reads all nine inputs, not only the one that changed, so every field holds the
 * current text after each keystroke. Gender and group are not read from any input here.
 */
package com.dormevio.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CustomerEditTextWatcher implements TextWatcher {
    final ManageCustomerEditActivity activity;

    CustomerEditTextWatcher(ManageCustomerEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Only onTextChanged does work; the before and after hooks are left empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reading every input each time means a single watcher instance can serve all inputs
        // without knowing which one fired; the text read already includes the change being
        // reported.
        this.activity.name = this.activity.nameEdit.getEditableText().toString();
        this.activity.phone = this.activity.phoneEdit.getEditableText().toString();
        this.activity.email = this.activity.emailEdit.getEditableText().toString();
        this.activity.wechat = this.activity.wechatEdit.getEditableText().toString();
        this.activity.qq = this.activity.qqEdit.getEditableText().toString();
        this.activity.address = this.activity.addressEdit.getEditableText().toString();
        this.activity.company = this.activity.companyEdit.getEditableText().toString();
        this.activity.job = this.activity.jobEdit.getEditableText().toString();
        this.activity.remark = this.activity.remarkEdit.getEditableText().toString();

        // The completeness check has no effect on the form.
        if ((this.activity.name == null) || (this.activity.name.length() <= 0) || (this.activity.phone == null) || (this.activity.phone.length() <= 0) || (this.activity.email == null) || (this.activity.email.length() <= 0) || (this.activity.wechat == null) || (this.activity.wechat.length() <= 0) || (this.activity.qq == null) || (this.activity.qq.length() <= 0) || (this.activity.address == null) || (this.activity.address.length() <= 0) || (this.activity.company == null) || (this.activity.company.length() <= 0) || (this.activity.job == null) || (this.activity.job.length() <= 0) || (this.activity.remark == null) || (this.activity.remark.length() <= 0) || (this.activity.gender == null) || (this.activity.gender.length() <= 0) || (this.activity.groupId == null)) ;
    }
}
