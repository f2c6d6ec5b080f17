/*
 * Screen that lists business-card contacts and lets the user add or edit them. onCreate picks the
 * list by the "tag" extra: "1" takes PublishLeafletEditActivity.contactList and "2" takes
 * ManageLeafletEditActivity.contactList, holding that same list object; any other tag starts from
 * a new empty list. refreshContactList rebuilds one row per contact. onActivityResult updates or
 * appends a contact returned under request code 101 and then refreshes. Leaving through the back
 * view or the hardware back key assigns the list back to the same static field.
 */
package com.dormevio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.R;
import com.dormevio.model.BusinessCardContact;

import java.util.ArrayList;

public class PublishLeafletConnectActivity extends Activity implements View.OnClickListener {

    /**
     * 上下文.
     */
    Context context;
    /**
     * 返回
     */
    private ImageView backButton;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 编辑提示
     */
    private TextView editHintView;

    /**
     * 空视图
     */
    private RelativeLayout emptyLayout;
    /**
     * 添加按钮
     */
    private Button addContactButton;
    private RelativeLayout bottomLayout;
    /**
     * 联系人列表容器
     */
    private LinearLayout contactContainer;

    /**
     * Row views built by the latest refreshContactList, in list order, with null contacts skipped.
     */
    private ArrayList<View> itemViews;
    /**
     * Selects which shared contact list is read on create and written back on exit. It becomes
     * null if the intent lacks the "tag" extra, which the null checks cover.
     */
    private String sourceTag = "";

    ArrayList<BusinessCardContact> contacts;

    /**
     * Index of the contact to overwrite when a 101 result carries isPositon true; it must point at
     * an existing entry of contacts.
     */
    int editIndex;
    /**
     * When false, rows hide their delete view, and the edit hint and add button are hidden.
     * createContactView reads it, so it must be set before the list is built.
     */
    boolean canEdit;

    /**
     * 绑定view变量.
     */
    private void bindViews() {
        backButton = (ImageView)findViewById(R.id.order_main_back);
        backButton.setOnClickListener(this);
        titleView = (TextView)findViewById(R.id.txt_title);
        titleView.setText(getResources().getString(R.string.contact));
        emptyLayout = (RelativeLayout)findViewById(R.id.contact_add_empty);
        emptyLayout.setVisibility(View.GONE);
        addContactButton = (Button)findViewById(R.id.contact_add_null_button);
        addContactButton.setOnClickListener(this);
        editHintView = (TextView)findViewById(R.id.contact_edit_hint);
        editHintView.setOnClickListener(this);
        bottomLayout = (RelativeLayout)findViewById(R.id.contact_bottom_bar);
        contactContainer = (LinearLayout)findViewById(R.id.contact_add_auto_linear);
    }

    /**
     * 刷新列表
     */
    final void refreshContactList() {
        // Views are discarded and rebuilt on every call, so row listeners carry current indexes. A
        // null entry gets no row but still uses up an index, so each listener's index matches the
        // contact's position in contacts.
        itemViews = new ArrayList<View>();
        if (contactContainer.getChildCount() != 0) {
            contactContainer.removeAllViews();
        }
        if ((contacts != null) && (contacts.size() > 0)) {
            for (int i = 0; i < contacts.size(); i++) {
                if (contacts.get(i) != null) {
                    View contactView = createContactView(contacts.get(i), i);
                    itemViews.add(contactView);
                }
            }
            addViewsToContainer();
            contactContainer.setVisibility(View.VISIBLE);
        } else {
            contactContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one row showing name and phone. The row and its delete view each get a listener
     * holding this activity and the contact's index in contacts.
     */
    public View createContactView(BusinessCardContact item, final int index) {
        RelativeLayout view = (RelativeLayout) getLayoutInflater().inflate(
                R.layout.larger_personal_favourable_commit_item, null);

        final TextView txt_name = (TextView) view
                .findViewById(R.id.personal_favourable_commit_item_name);
        final TextView txt_content = (TextView) view
                .findViewById(R.id.personal_favourable_commit_item_content);
        final TextView txt_delete = (TextView) view
                .findViewById(R.id.personal_favourable_commit_item_delete);

        if (item.getName() != null) {
            txt_name.setText(item.getName());
        }
        if (item.getTel() != null) {
            txt_content.setText(item.getTel());
        }
        if (canEdit) {
            txt_delete.setVisibility(View.VISIBLE);
        } else {
            txt_delete.setVisibility(View.GONE);
        }
        view.setOnClickListener(new LeafletConnectItemClickListener(this, index, item));
        txt_delete.setOnClickListener(new LeafletConnectRemoveListener(this, index));
        return view;
    }

    /**
     * Inserts a 1-pixel gray divider between rows but not after the last, so three rows give five
     * children.
     */
    public void addViewsToContainer() {
        for (int i = 0; i < itemViews.size(); i++) {
            View view = itemViews.get(i);
            contactContainer.addView(view);
            if (i < itemViews.size() - 1) {
                View lineView = new View(this);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        1);
                lineView.setLayoutParams(params);
                lineView.setBackgroundColor(getResources().getColor(
                        R.color.gray_line));
                contactContainer.addView(lineView, params);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101, started by the add button, is handled; a null data intent changes
        // nothing.
        switch (requestCode) {
            case 101:
                if(data != null) {
                    // The extra key is spelled isPositon. True overwrites every field of the
                    // contact at editIndex; false appends a new contact built from the same
                    // extras, with the qq value read under "QQ".
                    boolean isPosition = data.getBooleanExtra("isPositon", false);
                    if (isPosition) {
                        contacts.get(editIndex).setName(data.getStringExtra("name"));
                        contacts.get(editIndex).setTel(data.getStringExtra("tel"));
                        contacts.get(editIndex).setLandline(data.getStringExtra("landline"));
                        contacts.get(editIndex).setFax(data.getStringExtra("fax"));
                        contacts.get(editIndex).setMail(data.getStringExtra("mail"));
                        contacts.get(editIndex).setWeixin(data.getStringExtra("weixin"));
                        contacts.get(editIndex).setQq(data.getStringExtra("QQ"));
                    } else {
                        BusinessCardContact contact = new BusinessCardContact();
                        contact.setName(data.getStringExtra("name"));
                        contact.setTel(data.getStringExtra("tel"));
                        contact.setLandline(data.getStringExtra("landline"));
                        contact.setFax(data.getStringExtra("fax"));
                        contact.setMail(data.getStringExtra("mail"));
                        contact.setWeixin(data.getStringExtra("weixin"));
                        contact.setQq(data.getStringExtra("QQ"));

                        contacts.add(contact);
                    }

                    refreshContactList();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Back writes contacts to the static field chosen by sourceTag before finishing. The add
        // button opens the personal-info screen for result 101.
        switch (v.getId()) {
            case R.id.order_main_back:
                // 保存联系人信息
                if (sourceTag != null) {
                    if (sourceTag.equals("1")) {
                        PublishLeafletEditActivity.contactList = contacts;
                    } else if (sourceTag.equals("2")) {
                        ManageLeafletEditActivity.contactList = contacts;
                    }
                }

                this.finish();
                break;
            case R.id.contact_add_null_button:
                Intent intent = new Intent(this,
                        PublishYellowPagePersonalInfoActivity.class);
                startActivityForResult(intent, 101);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.larger_contact_add_list);
        context = this;
        canEdit = true;
        bindViews();
        contacts = new ArrayList<BusinessCardContact>();

        if (getIntent() != null) {
            sourceTag = getIntent().getStringExtra("tag");
            // The isCanEdit extra defaults to true when absent.
            canEdit = getIntent().getBooleanExtra("isCanEdit", true);
        }

        // Only tags "1" and "2" load an existing list and draw it; otherwise the list stays empty
        // and no rows are built.
        if (sourceTag != null) {
            if (sourceTag.equals("1")) {
                contacts = PublishLeafletEditActivity.contactList;
                refreshContactList();
            } else if (sourceTag.equals("2")) {
                contacts = ManageLeafletEditActivity.contactList;
                refreshContactList();
            }
        }

        if (!canEdit) {
            editHintView.setVisibility(View.GONE);
            addContactButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back saves the same way as the back button. Other key codes go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 保存联系人信息
            if (sourceTag != null) {
                if (sourceTag.equals("1")) {
                    PublishLeafletEditActivity.contactList = contacts;
                } else if (sourceTag.equals("2")) {
                    ManageLeafletEditActivity.contactList = contacts;
                }
            }

            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
