/*
 * Collects contact details in seven text fields, then either returns them to the caller or submits
 * them. onCreate reads "isCanEdit" before initViews, which uses it to disable the fields and hide
 * the save button. initViews then fills the fields and personalInfo from same-named extras and
 * sets the title from "isPositon" and "baoming_id". On save the keyboard is hidden and
 * validateAndSubmit requires name and phone. It then returns the values with result code 101 when
 * "tag_id" is empty, or runs SubmitTask3 with a PersonalInfoSaveCallback.
 */
package com.dormevio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.model.ContactInfo;
import com.dormevio.task.SubmitTask3;

/**
 * 黄页信息联系人 信息填写
 * 
 */
public class PublishYellowPagePersonalInfoActivity extends NetBaseActivity
		implements OnClickListener {

	// 界面元素
	private ImageView backButton;
	private TextView titleView;
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText emailEdit;
	private EditText telEdit;
	private EditText weixinEdit;
	private EditText qqEdit;
	private EditText faxEdit;
	private TextView submitButton;

	String name;
	String phone;
	String email;
	String tel;
	String weixin;
	String qq;
	String fax;

	private InputMethodManager inputMethodManager;
	private Toast toast;

	// 活动上下文环境
	Context context;
	/**
	 * Read from the "isPositon" extra (default false); it picks the edit title and is echoed back
	 * in the returned intent.
	 */
	private boolean isPosition;
	ContactInfo personalInfo;

	private String tagId;
	private String baomingId;
	private String baomingTime;
	/**
	 * Defaults to true; when false, every field is disabled and the save button hidden, leaving
	 * the screen read-only.
	 */
	private boolean canEdit;

	// 初始化界面数据
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.top_bar_back_button);
		backButton.setOnClickListener(this);
		submitButton = (TextView) findViewById(R.id.save_button);
		submitButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.top_bar_title_view);
		nameEdit = (EditText) findViewById(R.id.name_edit);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		emailEdit = (EditText) findViewById(R.id.email_edit);
		telEdit = (EditText) findViewById(R.id.tel_edit);
		weixinEdit = (EditText) findViewById(R.id.weixin_edit);
		qqEdit = (EditText) findViewById(R.id.qq_edit);
		faxEdit = (EditText) findViewById(R.id.fax_edit);
		if (!canEdit) {
			submitButton.setVisibility(View.GONE);
			nameEdit.setEnabled(false);
			phoneEdit.setEnabled(false);
			emailEdit.setEnabled(false);
			telEdit.setEnabled(false);
			weixinEdit.setEnabled(false);
			qqEdit.setEnabled(false);
			faxEdit.setEnabled(false);
		}
		// personalInfo takes only the extras that are present; absent ones leave its fields unset
		// and the edit boxes empty.
		personalInfo = new ContactInfo();
		if (getIntent() != null) {
			
			//tagId为空时直接返回填写的信息，否则执行提交任务
			tagId = getIntent().getStringExtra("tag_id");
			
			//保存报名时候需要的信息
			baomingId = getIntent().getStringExtra("baoming_id");
			baomingTime = getIntent().getStringExtra("baoming_time");
			isPosition = this.getIntent().getBooleanExtra("isPositon", false);
			// The title changes only when isPosition is true: a non-empty baoming_id gives the
			// sign-up edit title, otherwise the contact edit title; when false the title is left
			// untouched.
			if(isPosition){
				if(baomingId != null&&baomingId.length()>0){
					titleView.setText("修改报名");
				}else{
					titleView.setText("修改联系信息");	
				}
			}			
			if(getIntent().getStringExtra("name") != null){
				personalInfo.setName(getIntent().getStringExtra("name"));
				nameEdit.setText(getIntent().getStringExtra("name"));
				// Puts the cursor after the prefilled name.
				nameEdit.setSelection(getIntent().getStringExtra("name").length());
			}
			if(getIntent().getStringExtra("phone") !=null){
				personalInfo.setPhone(getIntent().getStringExtra("phone"));
				phoneEdit.setText(getIntent().getStringExtra("phone"));
			}
			if(getIntent().getStringExtra("email") !=null){
				personalInfo.setEmail(getIntent().getStringExtra("email"));
				emailEdit.setText(getIntent().getStringExtra("email"));
			}
			if(getIntent().getStringExtra("tel") !=null){
				personalInfo.setTel(getIntent().getStringExtra("tel"));
				telEdit.setText(getIntent().getStringExtra("tel"));
			}
			if(getIntent().getStringExtra("weixin") !=null){
				personalInfo.setWeixin(getIntent().getStringExtra("weixin"));
				weixinEdit.setText(getIntent().getStringExtra("weixin"));
			}
			if(getIntent().getStringExtra("qq") !=null){
				personalInfo.setQq(getIntent().getStringExtra("qq"));
				qqEdit.setText(getIntent().getStringExtra("qq"));
			}
			if(getIntent().getStringExtra("fax") !=null){
				personalInfo.setFax(getIntent().getStringExtra("fax"));
				faxEdit.setText(getIntent().getStringExtra("fax"));
			}
		}
	}

	/**
	 * 显示提示消息
	 * 
	 * @param msg
	 */
	final void showToast(String msg) {
		if (toast == null) {
			toast = Toast.makeText(this.getApplicationContext(), "",
					Toast.LENGTH_LONG);
		}
		toast.setText(msg);
		toast.show();
	}

	/**
	 * 判断输入内容 是否合法
	 */
	private void validateAndSubmit() {
		name = nameEdit.getEditableText().toString();
		phone = phoneEdit.getEditableText().toString();
		email = emailEdit.getEditableText().toString();
		tel = telEdit.getEditableText().toString();
		weixin = weixinEdit.getEditableText().toString();
		qq = qqEdit.getEditableText().toString();
		fax = faxEdit.getEditableText().toString();
		
		// Only name and phone are required; the first empty one stops with a toast, and nothing is
		// returned or submitted.
		if (name == null || name.length() == 0) {
			showToast(this.getResources().getString(
					R.string.message_name_edit_empty));
			return;
		}
		
		if (phone == null || phone.length() == 0) {
			showToast(this.getResources().getString(
					R.string.message_phone_edit_empty));
			return;
		}
		// The returned keys differ from the input keys: phone goes back as "tel", email as "mail",
		// tel as "landline" and qq as "QQ", so the receiving activity must read these names.
		if (tagId == null || tagId.length() == 0) {
			Intent intent = new Intent();
			intent.putExtra("isPositon", isPosition);
			intent.putExtra("name", name);
			intent.putExtra("tel", phone);
			intent.putExtra("mail", email);
			intent.putExtra("landline", tel);
			intent.putExtra("weixin", weixin);
			intent.putExtra("QQ", qq);
			intent.putExtra("fax", fax);
			setResult(101, intent);
			finish();
		}else{
			submitInfo();
		}
	}


	/**
	 * 隐藏键盘
	 */
	private void hideKeyboard() {
		// Hides the keyboard only when a view has focus and a window token, so a call from onStop
		// with nothing focused does nothing.
		if (inputMethodManager != null && getCurrentFocus() != null
				&& getCurrentFocus().getApplicationWindowToken() != null) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getApplicationWindowToken(),
					0);
		}
	}

	/**
	 * 提交联系信息
	 */
	private void submitInfo() {
		SubmitTask3 theTask = new SubmitTask3(
				new PersonalInfoSaveCallback(this));
		// Arguments are positional: tagId, name, phone, weixin, fax, tel, email, qq, baomingTime,
		// baomingId; reordering them changes what SubmitTask3 receives in each slot.
		theTask.execute(tagId, name, phone, weixin, fax, tel, email, qq, baomingTime, baomingId);
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 返回按钮
		case R.id.top_bar_back_button:
			PublishYellowPagePersonalInfoActivity.this.finish();
			break;
		case R.id.save_button:
			hideKeyboard();
			validateAndSubmit();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_yellow_page_contact_personal_info);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		context = this;
		isPosition = false;
		canEdit = true;
		if (getIntent() != null) {
			// Read before initViews because initViews locks the fields based on it.
			canEdit = this.getIntent().getBooleanExtra("isCanEdit", true);
		}
		initViews();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Also hides the keyboard and cancels any pending toast when the screen leaves view.
		hideKeyboard();
		if (toast != null) {
			toast.cancel();
		}
	}
}
