/*
 * Loads renewal prices with ProfileTask on creation and lets the user pick one of three duration
 * rows. Pay sends uid, tagId, type and the matching count to OrderInfoTask. startPay builds the
 * Alipay order string from outTradeNo and totalFee and runs AlipayPayTask on a worker thread, and
 * the result comes back through handler. Every result this class sets uses code 124 with a boolean
 * "tag".
 */
package com.dormevio.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.model.OrderModel;
import com.dormevio.task.OrderInfoTask;
import com.dormevio.task.ProfileTask;

/**
 * 传单续费：显示按天、按月、按年的价格，选一种时长并填写数量后下支付宝订单，再调起支付。
 * 启动时传入 "tag_id"（传单id），返回 124，"tag" 为 true 表示已支付成功。
 */
public class ManageXufeiActivity extends NetBaseActivity implements
		View.OnClickListener {

	/**
	 * Static: AlipayPayTask and the re-login dialogs reach the screen through it.
	 */
	public static Context context;

	private ImageView backButton;
	private TextView payButton;
	private View dayLayout, monthLayout, yearLayout;
	TextView dayLabel, monthLabel, yearLabel;
	private EditText dayNum, monthNum, yearNum;

	private Toast toast;
	private SharedPreferences preferences;
	private String uid;
	private String tagId;
	/**
	 * 续费类型：1按天，2按月，3按年；未选择时为空
	 */
	private String type = "";

	/**
	 * Nothing in this class sets these fields; startPay needs totalFee and outTradeNo in place
	 * before it runs.
	 */
	OrderModel orderModel;
	String totalFee;
	String outTradeNo;

	/**
	 * AlipayPayTask sends the pay result here as what 1.
	 */
	Handler handler = new AlipayResultHandler(this);

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		payButton = (TextView) findViewById(R.id.pay);
		payButton.setOnClickListener(this);

		dayLayout = findViewById(R.id.day_lay);
		dayLayout.setOnClickListener(this);
		monthLayout = findViewById(R.id.month_lay);
		monthLayout.setOnClickListener(this);
		yearLayout = findViewById(R.id.year_lay);
		yearLayout.setOnClickListener(this);

		dayLabel = (TextView) findViewById(R.id.day_price);
		monthLabel = (TextView) findViewById(R.id.month_price);
		yearLabel = (TextView) findViewById(R.id.year_price);

		dayNum = (EditText) findViewById(R.id.day_num);
		monthNum = (EditText) findViewById(R.id.month_num);
		yearNum = (EditText) findViewById(R.id.year_num);
	}

	final void showToast(String msg) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "",
					Toast.LENGTH_LONG);
		}
		toast.setText(msg);
		toast.show();
	}

	/**
	 * 选择续费类型，只有选中的一行显示为选中状态
	 */
	private void chooseType(String value) {
		// Example: tapping the month row passes "2", which selects monthLayout and clears the
		// other two rows.
		type = value;
		dayLayout.setSelected(type.equals("1"));
		monthLayout.setSelected(type.equals("2"));
		yearLayout.setSelected(type.equals("3"));
	}

	/**
	 * 下单：数量取自选中那一行。类型或数量无效时由服务器回复错误信息。
	 */
	private void createOrder() {
		// Stays empty when no type is chosen; the request is still sent, with an empty type and
		// count.
		String num = "";
		if (type.equals("1")) {
			num = dayNum.getEditableText().toString();
		} else if (type.equals("2")) {
			num = monthNum.getEditableText().toString();
		} else if (type.equals("3")) {
			num = yearNum.getEditableText().toString();
		}
		// Example: the month row with "3" typed sends (uid, tagId, "2", "3").
		new OrderInfoTask(new XufeiAccountCallback(this)).execute(uid, tagId,
				type, num);
	}

	/**
	 * 用订单号和金额调起支付宝。支付在后台线程进行，结果由 handler 处理；支付成功时
	 * AlipayResultHandler 关闭本页，返回的就是这里设置的 tag=true。
	 */
	final void startPay() {
		// Example: outTradeNo "A1" and totalFee "30" give
		// out_trade_no="A1"&subject="传单续费"&total_fee="30"; a null field would appear as the text
		// null.
		String orderInfo = "out_trade_no=\"" + outTradeNo + "\"&subject=\"传单续费\"&total_fee=\""
				+ totalFee + "\"";
		Intent data = new Intent();
		data.putExtra("tag", true);
		// Set before paying, so a finish after a successful payment already returns tag=true;
		// back() replaces it with false.
		setResult(124, data);
		new Thread(new AlipayPayTask(this, orderInfo)).start();
	}

	/**
	 * 未支付成功就离开：返回 tag=false
	 */
	private void back() {
		Intent data = new Intent();
		data.putExtra("tag", false);
		setResult(124, data);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			back();
			break;
		case R.id.day_lay:
			chooseType("1");
			break;
		case R.id.month_lay:
			chooseType("2");
			break;
		case R.id.year_lay:
			chooseType("3");
			break;
		case R.id.pay:
			createOrder();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Routes the hardware back key through back(), so the caller still receives result 124.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_xufei);

		// Overwritten by each new instance of this screen.
		context = this;
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		uid = preferences.getString("UID", "");
		if (getIntent() != null) {
			// tagId stays null when the extra is absent.
			tagId = getIntent().getStringExtra("tag_id");
		}

		initViews();

		// 续费价格
		new ProfileTask(new XufeiInfoCallback(this)).execute(uid);
	}
}
