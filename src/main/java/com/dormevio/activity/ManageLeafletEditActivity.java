package com.dormevio.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.renren.Renren;

import com.dormevio.R;
import com.dormevio.common.FileUtils;
import com.dormevio.common.ImageUtils;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.common.StringUtils;
import com.dormevio.model.Activity2;
import com.dormevio.model.BusinessCardContact;
import com.dormevio.model.Product;
import com.dormevio.model.Vote;
import com.dormevio.task.ActivityDetailTask;
import com.dormevio.task.ActivitySummaryTask;
import com.dormevio.task.DetailFetchTask;
import com.dormevio.task.ItemFetchTask;
import com.dormevio.task.ProfileTask2;
import com.dormevio.task.ShopDetailTask;
import com.dormevio.task.SingleDetailTask;
import com.dormevio.task.VoteDetailTask;
import com.dormevio.view.SlipButton;
import com.mob.tools.utils.UIHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Handles its own clicks, the ShareSDK share callbacks, and the share messages re-posted to
 * handleMessage through UIHandler.
 */
@SuppressLint("HandlerLeak") 
public class ManageLeafletEditActivity extends NetBaseActivity implements Handler.Callback, View.OnClickListener, PlatformActionListener{
	/**
	 * Used as msg.what for every share callback message; handleMessage switches only on arg1, so
	 * MSG_TOAST having the same value causes no clash.
	 */
	private static final int HANDLER_SHARE2 = 2;
	/**
	 * 分享成功
	 */
	private static final int MSG_ACTION_CCALLBACK = 1;
	/**
	 * 分享取消
	 */
	private static final int MSG_CANCEL_NOTIFY = 3;
	/**
	 * 分享失败
	 */
	private static final int MSG_TOAST = 2;
	private RelativeLayout tabTwoLayout, tabThreeLayout;
	private TextView tabOneText, tabTwoText, tabThreeText;
	private ImageView tabOneIcon, tabTwoIcon, tabThreeIcon;
	private LinearLayout tabOneSection;
	private LinearLayout themeContainer;
	private TextView addThemeButton;
	private LinearLayout tabTwoSection;
	private LinearLayout productContainer;
	private TextView addProductButton;
	private LinearLayout tabThreeSection;
	private RelativeLayout contactPersonLayout, phoneLayout, mobileLayout, faxLayout, mailLayout, weixinLayout, qqLayout;
	private ImageView contactPersonCheck,phoneCheck,mobileCheck,faxCheck,mailCheck,weixinCheck,qqCheck;
	private RelativeLayout categoryLayout;
	private TextView categoryText;
	private TextView titleText;
	private TextView previewButton;
	private TextView submitButton;
	private ImageView backButton;
	private EditText titleEdit;
	private EditText subtitleEdit;
	private EditText labelEdit;
	private EditText summaryEdit;
	private RelativeLayout connectLayout;
	private RelativeLayout yellowPageLayout;
	private ImageView yellowImage2,yellowImage3,yellowImage4,yellowImage5;
	private RelativeLayout logoLayout;
	ImageView logoImage;
	private RelativeLayout mapLayout;
	private LinearLayout defaultTypeLayout;
	private RelativeLayout tabOneLayout;
	/**
	 * These three strings start empty; none of the methods in this class reads or writes them.
	 */
	String password = "";
	String confirmPassword = "";
	String enteredPassword = "";
	/**
	 * Passed to PreviewActivity as the "tag_url" extra, together with the query string built in
	 * the preview branch of onClick.
	 */
	private String tagUrl = "http://api.example/index.php/leaflets/see_manage";
	/**
	 * photoPath, photoFile and photoUri describe the most recent target file made by
	 * createCameraUri or createCropOutputUri; handleCroppedImage and uploadIfExists read the last
	 * values written.
	 */
	private String photoPath;
	private File photoFile;
	private Bitmap photoBitmap = null;
	private Uri cameraUri;
	private Uri photoUri;
	/**
	 * Chooses which pair of date and time fields updateDateText and updateTimeText rewrite: 0
	 * means the start fields and any other value the end fields. The end-time click sets it to 1.
	 */
	int timeTarget = 0;
	int startYear;
	int startMonth;
	int startDay;
	int startHour;
	int startMinute;
	private String startDateStr;
	private String startTimeStr;
	int endYear;
	int endMonth;
	int endDay;
	int endHour;
	int endMinute;
	private String endDateStr;
	private String endTimeStr;
	float touchDownX;
	float upX;
	/**
	 * 1 is vote, 2 is product, 3 is signup and 4 is the state with no tab selected. The preview
	 * and submit branches map it to submitType "2", "1", "3" and "4" in that order.
	 */
	private int activityType = 4;
	/**
	 * These seven flags record which sign-up fields are requested. Contact person and mobile start
	 * on. The click handlers toggle them, fillFromLeaflet sets some of them from the loaded
	 * leaflet, and buildChooseWayJson turns them into a JSON array.
	 */
	private Boolean contactPersonOn = true;
	private Boolean phoneOn = false;
	private Boolean mobileOn = true;
	private Boolean faxOn = false;
	private Boolean mailOn = false;
	private Boolean weixinOn = false;
	private Boolean qqOn = false;
	String title = "";
	String categoryId = "";
	String categoryName = "";
	String logoUrl = "";
	String subtitle = "";
	String imageJson = "";
	String label = "";
	String summary = "";
	String location = "";
	String contactJson = "";
	String unusedText4 = "";
	String unusedText5 = "";
	String unusedText6 = "";
	String unusedText7 = "";
	String unusedText8 = "";
	String unusedText9 = "";
	String unusedText10 = "";
	/**
	 * fillFromLeaflet opens the slip button only when this is "1". The value is sent unchanged as
	 * the "code" parameter or task argument.
	 */
	String code = "0";
	String codeNum = "";
	/**
	 * The submit and preview branches set this from activityType, and loadFromIntent sets it from
	 * the "tag" extra. The product, vote and signup tasks receive it as an argument, and only the
	 * default preview branch puts it in the query string.
	 */
	String submitType = "";
	String contentJson = "";
	String unusedText11 = "";
	String unusedText12 = "";
	String unusedText13 = "";
	String unusedText14 = "";
	String unusedText15 = "";
	String unusedText16 = "";
	String unusedText17 = "";
	String voteJson = "";
	String unusedText18 = "";
	String unusedText19 = "";
	String unusedText20 = "";
	String address = "";
	String startTime = "";
	String endTime = "";
	String chooseWayJson = "";
	String contacts = "";
	String contactTel = "";
	String fee = "";
	String activityDes = "";
	Context context;
	private Toast toast;;
	private InputMethodManager inputManager;
	String tagId;
	String uid;
	/**
	 * onCreate stores the share title, image URL and page URL in the default preferences, and
	 * showShareDialog passes them to OnekeyShare.
	 */
	String shareTitle = "示例应用"; //分享标题
	String shareUrl = "http://img.example/upload/2015-06/11/thumb_photo_pic20150611103936.jpg";
	String shareImageUrl = "http://img.example/upload/2015-06/11/thumb_photo_pic20150611103936.jpg";//分享图标
	SlipButton slipButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903085);
		// tagMode stays false unless loadFromIntent finds a "tag" extra. While it is true,
		// createProductView attaches no item click listener and createThemeView attaches no swipe
		// listener.
		tagMode = false;
		resultChanged = false;
		context = this;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		inputManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The uid falls back to an empty string when no "UID" preference is stored, and it is then
		// sent as an empty parameter.
		uid = prefs.getString("UID", "");
		// ShareSDK is initialised here and stopped in onDestroy, so every share call falls between
		// those two points in the lifecycle.
		ShareSDK.initSDK(this);
		ShareSDK.setConnTimeout(20000);
		ShareSDK.setReadTimeout(20000);
		// Each of these three puts makes its own editor and commits it synchronously, so all three
		// keys are stored before initViews runs.
		prefs.edit().putString("share_title", shareTitle).commit();
		prefs.edit().putString("share_image_url", shareImageUrl).commit();
		prefs.edit().putString("share_url", shareUrl).commit();
		// The contact, image, theme and product lists are static, so creating a new instance here
		// replaces whatever a previous instance left in them.
		contactList = new ArrayList<BusinessCardContact>();
		selectedImages = new ArrayList<String>();
		imageList = new ArrayList<String>();
		themeList = new ArrayList<Vote>();
		productList = new ArrayList<Product>();
		// initViews must run after setContentView, because it looks up views in that layout. It
		// must also run before loadFromIntent, which changes those views.
		initViews();
		// Calendar.MONTH is zero-based, so one is added before formatting, and values below 10 get
		// a leading zero. For example, month 2 and day 9 give "-03-09", and hour 7 with minute 5
		// gives "07:05".
		Calendar c = Calendar.getInstance();
		startYear = c.get(Calendar.YEAR);
		startMonth = c.get(Calendar.MONTH);
		startDay = c.get(Calendar.DAY_OF_MONTH);
		startHour = c.get(Calendar.HOUR_OF_DAY);
		startMinute = c.get(Calendar.MINUTE);
		startDateStr = String.valueOf(new StringBuilder().append(startYear).append("-").append((startMonth + 1) < 10 ? "0" + (startMonth + 1) : (startMonth + 1)).append("-").append((startDay < 10) ? "0" + startDay : startDay));
		startTimeStr = String.valueOf(new StringBuilder().append((startHour < 10) ? "0" + startHour : startHour).append(":").append((startMinute < 10) ? "0" + startMinute : startMinute));
		// The end fields start with the same calendar snapshot as the start fields, so both
		// pickers open at the moment the screen was created.
		endYear = c.get(Calendar.YEAR);
		endMonth = c.get(Calendar.MONTH);
		endDay = c.get(Calendar.DAY_OF_MONTH);
		endHour = c.get(Calendar.HOUR_OF_DAY);
		endMinute = c.get(Calendar.MINUTE);
		endDateStr = String.valueOf(new StringBuilder().append(endYear).append("-").append((endMonth + 1) < 10 ? "0" + (endMonth + 1) : (endMonth + 1)).append("-").append((endDay < 10) ? "0" + endDay : endDay));
		endTimeStr = String.valueOf(new StringBuilder().append((endHour < 10) ? "0" + endHour : endHour).append(":").append((endMinute < 10) ? "0" + endMinute : endMinute));
		// This runs last because it changes section visibility and starts tasks that later fill
		// the bound views.
		loadFromIntent();
	}
	/**
	 * Binds every view by id and registers this activity as click listener on the clickable rows,
	 * tabs, buttons and region labels. If the "isCanEdit" extra is false it disables the
	 * basic-info inputs; a missing extra counts as true.
	 */
	private void initViews() {
		titleText = (TextView) findViewById(2131361811);
		titleText.setText("改传单");
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		submitButton = (TextView) findViewById(2131361856);
		submitButton.setOnClickListener(this);
		previewButton = (TextView) findViewById(R.id.preivew_button);
		previewButton.setOnClickListener(this);
		categoryLayout = (RelativeLayout) findViewById(2131362009);
		categoryLayout.setOnClickListener(this);
		categoryText = (TextView) findViewById(2131362012);
		titleEdit = (EditText) findViewById(2131362015);
		subtitleEdit = (EditText) findViewById(2131362018);
		labelEdit = (EditText) findViewById(2131362021);
		summaryEdit = (EditText) findViewById(2131361873);
		slipButton = (SlipButton) findViewById(2131362035);
		// The slip button gets its own change listener, which holds a reference to this activity.
		slipButton.setOnChangedListener(new LeafletEditSwitchListener(this));
		connectLayout = (RelativeLayout) findViewById(2131362031);
		connectLayout.setOnClickListener(this);
		mapLayout = (RelativeLayout) findViewById(2131361905);
		mapLayout.setOnClickListener(this);
		defaultTypeLayout = (LinearLayout) findViewById(2131362036);
		tabOneLayout = (RelativeLayout) findViewById(2131362037);
		tabOneLayout.setOnClickListener(this);
		tabTwoLayout = (RelativeLayout) findViewById(2131362040);
		tabTwoLayout.setOnClickListener(this);
		tabThreeLayout = (RelativeLayout) findViewById(2131362043);
		tabThreeLayout.setOnClickListener(this);
		tabOneText = (TextView) findViewById(2131362039);
		tabTwoText = (TextView) findViewById(2131362042);
		tabThreeText = (TextView) findViewById(2131362045);
		tabOneIcon = (ImageView) findViewById(2131362038);
		tabTwoIcon = (ImageView) findViewById(2131362041);
		tabThreeIcon = (ImageView) findViewById(2131362044);
		tabOneSection = (LinearLayout) findViewById(2131362046);
		addThemeButton = (TextView) findViewById(2131362165);
		addThemeButton.setOnClickListener(this);
		themeContainer = (LinearLayout) findViewById(2131362166);
		tabTwoSection = (LinearLayout) findViewById(2131362047);
		addProductButton = (TextView) findViewById(2131362163);
		addProductButton.setOnClickListener(this);
		productContainer = (LinearLayout) findViewById(2131362164);
		contactsEdit = (EditText) findViewById(2131362191);
		contactTelEdit = (EditText) findViewById(2131362194);
		feeEdit = (EditText) findViewById(2131362197);
		activityDesEdit = (EditText) findViewById(2131362201);
		tabThreeSection = (LinearLayout) findViewById(2131362048);
		addressEdit = (EditText) findViewById(2131361904);
		signupHeaderText = (TextView) findViewById(2131362167);
		signupHeaderText.setText("报名人填写项");
		startTimeArrow = (ImageView) findViewById(2131362206);
		endTimeArrow = (ImageView) findViewById(2131362101);
		contactPersonLayout = (RelativeLayout) findViewById(2131362168);
		contactPersonCheck = (ImageView) findViewById(2131362169);
		phoneLayout = (RelativeLayout) findViewById(2131362171);
		phoneCheck = (ImageView) findViewById(2131362172);
		contactPersonLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		mobileLayout = (RelativeLayout) findViewById(2131362174);
		mobileLayout.setOnClickListener(this);
		mobileCheck = (ImageView) findViewById(2131362175);
		faxLayout = (RelativeLayout) findViewById(2131362177);
		faxLayout.setOnClickListener(this);
		faxCheck = (ImageView) findViewById(2131362178);
		mailLayout = (RelativeLayout) findViewById(2131362180);
		mailLayout.setOnClickListener(this);
		mailCheck = (ImageView) findViewById(2131362181);
		weixinLayout = (RelativeLayout) findViewById(2131362183);
		weixinLayout.setOnClickListener(this);
		weixinCheck = (ImageView) findViewById(2131362184);
		qqLayout = (RelativeLayout) findViewById(2131362186);
		qqLayout.setOnClickListener(this);
		qqCheck = (ImageView) findViewById(2131362187);
		provinceText = (TextView) findViewById(2131361900);
		provinceText.setOnClickListener(this);
		cityText = (TextView) findViewById(2131361901);
		cityText.setOnClickListener(this);
		districtText = (TextView) findViewById(2131361902);
		districtText.setOnClickListener(this);
		logoLayout = (RelativeLayout) findViewById(2131361867);
		logoLayout.setOnClickListener(this);
		logoImage = (ImageView) findViewById(2131361870);
		yellowPageLayout = (RelativeLayout) findViewById(2131362022);
		yellowPageLayout.setOnClickListener(this);
		yellowImage1 = (ImageView) findViewById(2131362026);
		yellowImage2 = (ImageView) findViewById(2131362027);
		yellowImage3 = (ImageView) findViewById(2131362028);
		yellowImage4 = (ImageView) findViewById(2131362029);
		yellowImage5 = (ImageView) findViewById(2131362030);
		startTimeLayout = (RelativeLayout) findViewById(2131362204);
		startTimeLayout.setOnClickListener(this);
		startTimeText = (TextView) findViewById(2131362055);
		endTimeLayout = (RelativeLayout) findViewById(2131362100);
		endTimeLayout.setOnClickListener(this);
		endTimeText = (TextView) findViewById(2131362203);
		// 不可编辑时锁定基本信息
		if (this.getIntent() != null && !this.getIntent().getBooleanExtra("isCanEdit", true)) {
			titleEdit.setEnabled(false);
			categoryLayout.setEnabled(false);
			subtitleEdit.setEnabled(false);
			labelEdit.setEnabled(false);
			summaryEdit.setEnabled(false);
			yellowPageLayout.setEnabled(false);
			logoLayout.setEnabled(false);
			slipButton.setEnabled(false);
		}
	}
	@Override
	public void onClick(View v) {
		hideKeyboard();
		String tagInfo;
		switch (v.getId()) {
		case R.id.back_button://返回
			// Returns result code 121 with the "tag" boolean resultChanged, the same result that
			// onKeyDown sends for the hardware back key.
			Intent intent1 = new Intent();
			intent1.putExtra("tag", resultChanged);
			setResult(121, intent1);
			this.finish();
			break;
		case R.id.preivew_button://预览action
			
			hideKeyboard();
			// The image JSON and contact JSON are rebuilt from the current lists before the fields
			// are read, so the preview reflects any images or contacts changed in child screens.
			buildImageJson();
			title = titleEdit.getEditableText().toString();
			subtitle = subtitleEdit.getEditableText().toString();
			label = labelEdit.getEditableText().toString();
			summary = summaryEdit.getEditableText().toString();
			contactJson = buildContactJson(contactList);
			// Title, subtitle and label must be non-empty, and they are checked in that order, so
			// only the first missing one is reported. Summary is not checked.
			if (title == null || title.length() == 0) {
				showToast(getResources().getString(2131165415));
				break;
			}
			if (subtitle == null || subtitle.length() == 0) {
				showToast(getResources().getString(2131165417));
				break;
			}
			if (label == null || label.length() == 0) {
				showToast(getResources().getString(2131165419));
				break;
			}
			// Every branch shares the same leading parameters; only the type value and the
			// trailing list differ. Product sends type=4 with contentlist, vote sends type=3 with
			// vote_list, signup sends type=2 with the address, region, time and contact fields,
			// and the default branch sends type=submitType ("4") with contentlist.
			if (activityType == 2) {//商品
				submitType = "1";
				buildContentJson();
				tagInfo = "uid=" + StringUtils.urlEncode(uid) + "&logo=" + StringUtils.urlEncode(logoUrl) + "&title=" + StringUtils.urlEncode(title) + "&subtitle=" + StringUtils.urlEncode(subtitle) 
						+ "&image=" + StringUtils.urlEncode(imageJson) + "&label=" + StringUtils.urlEncode(label) + "&summary=" + StringUtils.urlEncode(summary) + "&map=" + StringUtils.urlEncode(location) + "&contact=" + StringUtils.urlEncode(contactJson) 
						+ "&code=" + StringUtils.urlEncode(code) + "&code_num=" + StringUtils.urlEncode(codeNum) + "&type=4&contentlist=" + StringUtils.urlEncode(contentJson);
			}
			else if (activityType == 1) {//投票
				submitType = "2";
				buildVoteJson();
				tagInfo = "uid=" + StringUtils.urlEncode(uid) + "&logo=" + StringUtils.urlEncode(logoUrl) + "&title=" + StringUtils.urlEncode(title) + "&subtitle=" + StringUtils.urlEncode(subtitle) 
						+ "&image=" + StringUtils.urlEncode(imageJson) + "&label=" + StringUtils.urlEncode(label) + "&summary=" + StringUtils.urlEncode(summary) + "&map=" + StringUtils.urlEncode(location) + "&contact=" + StringUtils.urlEncode(contactJson) 
						+ "&code=" + StringUtils.urlEncode(code) + "&code_num=" + StringUtils.urlEncode(codeNum) + "&type=3&vote_list=" + StringUtils.urlEncode(voteJson);
			}
			else if (activityType == 3) {//报名
				submitType = "3";
				address = addressEdit.getEditableText().toString();
				contacts = contactsEdit.getEditableText().toString();
				contactTel = contactTelEdit.getEditableText().toString();
				fee = feeEdit.getEditableText().toString();
				activityDes = activityDesEdit.getEditableText().toString();
				// A signup needs a start time and an address. startTime is filled only by the
				// picker callbacks or by fillFromLeaflet.
				if (startTime == null || startTime.length() == 0) {
					showToast("请选择活动时间");
					break;
				}
				if (address == null || address.length() == 0) {
					showToast("请输入地址");
					break;
				}
				// chooseWayJson is rebuilt from the seven toggle flags before it is encoded, so
				// the latest check-mark state is sent.
				refreshChooseWay();
				tagInfo = "uid=" + StringUtils.urlEncode(uid) + "&logo=" + StringUtils.urlEncode(logoUrl) + "&title=" + StringUtils.urlEncode(title) + "&subtitle=" + StringUtils.urlEncode(subtitle) 
						+ "&image=" + StringUtils.urlEncode(imageJson) + "&label=" + StringUtils.urlEncode(label) + "&summary=" + StringUtils.urlEncode(summary) + "&map=" + StringUtils.urlEncode(location) + "&contact=" + StringUtils.urlEncode(contactJson) 
						+ "&code=" + StringUtils.urlEncode(code) + "&code_num=" + StringUtils.urlEncode(codeNum) + "&type=2&address=" + StringUtils.urlEncode(address) + "&province_id=" + StringUtils.urlEncode(provinceId) 
						+ "&city_id=" + StringUtils.urlEncode(cityId) + "&district_id=" + StringUtils.urlEncode(districtId) + "&time=" + StringUtils.urlEncode(startTime) + "&choose_way=" + StringUtils.urlEncode(chooseWayJson) 
						+ "&fee=" + StringUtils.urlEncode(fee) + "&activity_des=" + StringUtils.urlEncode(activityDes) + "&contacts=" + StringUtils.urlEncode(contacts) + "&contact_tel=" + StringUtils.urlEncode(contactTel) + "&end_time=" + StringUtils.urlEncode(endTime);
			}
			else {
				submitType = "4";
				buildContentJson();
				tagInfo = "uid=" + StringUtils.urlEncode(uid) + "&logo=" + StringUtils.urlEncode(logoUrl) + "&title=" + StringUtils.urlEncode(title) + "&subtitle=" + StringUtils.urlEncode(subtitle) 
						+ "&image=" + StringUtils.urlEncode(imageJson) + "&label=" + StringUtils.urlEncode(label) + "&summary=" + StringUtils.urlEncode(summary) + "&map=" + StringUtils.urlEncode(location) + "&contact=" + StringUtils.urlEncode(contactJson) 
						+ "&code=" + StringUtils.urlEncode(code) + "&code_num=" + StringUtils.urlEncode(codeNum) + "&type=" + StringUtils.urlEncode(submitType) + "&contentlist=" + StringUtils.urlEncode(contentJson);
			}
			// The preview is started with request code 100. onActivityResult has no case for that
			// code, so its result falls through to the default branch.
			Intent intent2 = new Intent(context, PreviewActivity.class);
			intent2.putExtra("tag_url", tagUrl);
			intent2.putExtra("tag", "3");
			intent2.putExtra("tag_info", tagInfo);
			startActivityForResult(intent2, 100);
			break;
		// Runs the same three required-field checks as the preview but skips the URL building.
		// Each leaflet kind goes to its own submit method, which builds its list JSON and starts a
		// background task; the default kind reuses the product path with submitType "4".
		case 2131361856://点击提交按钮action
			
			buildImageJson();
			title = titleEdit.getEditableText().toString();
			subtitle = subtitleEdit.getEditableText().toString();
			label = labelEdit.getEditableText().toString();
			summary = summaryEdit.getEditableText().toString();
			contactJson = buildContactJson(contactList);
			if (title == null || title.length() == 0) {
				showToast(getResources().getString(2131165415));
				break;
			}
			if (subtitle == null || subtitle.length() == 0) {
				showToast(getResources().getString(2131165417));
				break;
			}
			if (label == null || label.length() == 0) {
				showToast(getResources().getString(2131165419));
				break;
			}
			if (activityType == 2) {//商品
				submitType = "1";
				submitProductLeaflet();
			}
			else if (activityType == 1) {//投票
				submitType = "2";
				submitVoteLeaflet();
			}
			else if (activityType == 3) {//报名
				// The signup fields are read from their EditTexts only in this branch; the other
				// kinds send only the shared fields.
				submitType = "3";
				address = addressEdit.getEditableText().toString();
				contacts = contactsEdit.getEditableText().toString();
				contactTel = contactTelEdit.getEditableText().toString();
				fee = feeEdit.getEditableText().toString();
				activityDes = activityDesEdit.getEditableText().toString();
				if (startTime == null || startTime.length() == 0) {
					showToast("请选择活动时间");
					break;
				}
				if (address == null || address.length() == 0) {
					showToast("请输入地址");
					break;
				}
				submitActivityLeaflet();
			}
			else {
				submitType = "4";
				submitProductLeaflet();
			}
			break;
		case 2131361900://省
			// The static pickerTag records which level is being picked ("0" province, "1" city,
			// "2" district) so that the ACTIVITY_PICKPROVINCE result can tell which label and id
			// to update.
			pickerTag = "0";
			Intent intent7 = new Intent();
			intent7.setClass(context, PublishLeafletEditChoiceShengShiQuActivity.class);
			intent7.putExtra("tag", pickerTag);
			intent7.putExtra("province_id", provinceId);
			startActivityForResult(intent7, ACTIVITY_PICKPROVINCE);
			break;
		case 2131361901://市
			pickerTag = "1";
			// A city needs a chosen province, and a district needs both province and city. The
			// check looks at the ids, not at the label texts.
			if (provinceId == null || provinceId.length() == 0) {
				showToast("请先选择省");
				break;
			}
			Intent intent8 = new Intent();
			intent8.setClass(context, PublishLeafletEditChoiceShengShiQuActivity.class);
			intent8.putExtra("tag", pickerTag);
			intent8.putExtra("province_id", provinceId);
			intent8.putExtra("city_id", cityId);
			startActivityForResult(intent8, ACTIVITY_PICKPROVINCE);
			break;
		case 2131361902://区
			pickerTag = "2";
			if (provinceId == null || provinceId.length() == 0) {
				showToast("请先选择省");
				break;
			}
			if (cityId == null || cityId.length() == 0) {
				showToast("请先选择市");
				break;
			}
			Intent intent9 = new Intent();
			intent9.setClass(context, PublishLeafletEditChoiceShengShiQuActivity.class);
			intent9.putExtra("tag", pickerTag);
			intent9.putExtra("province_id", provinceId);
			intent9.putExtra("city_id", cityId);
			intent9.putExtra("district_id", districtId);
			startActivityForResult(intent9, ACTIVITY_PICKPROVINCE);
			break;
		case 2131361905://百度地图
			// Editing permission is forwarded to the map screen from this screen's own "isCanEdit"
			// extra, which defaults to true. The current "lon,lat" location goes with it as
			// "tag_info".
			boolean isCanEdit = true;
			if (this.getIntent() != null) {
				isCanEdit = this.getIntent().getBooleanExtra("isCanEdit", true);
			}
			Intent intent6 = new Intent(context, PublishBusinesscardMapBaiduActivity.class);
			intent6.putExtra("tag_info", location);
			intent6.putExtra("isCanEdit", isCanEdit);
			startActivityForResult(intent6, ACTIVITY_MAP);
			break;
		case 2131362009://分类
			Intent intent10 = new Intent(context, RecommendCategoryLeafletActivity.class);
			intent10.putExtra("tag_id", categoryId);
			intent10.putExtra("tag_name", categoryName);
			startActivityForResult(intent10, ACTIVITY_CATEGORY_CONNECT);
			break;
		case 2131362022://图片
			hideKeyboard();
			// With no images yet, the gallery or camera choice opens directly; otherwise the image
			// manager opens with tag "1". pickSource is 1 for this entry point and 0 for the logo
			// entry point.
			if (imageList == null || imageList.isEmpty() || imageList.size() <= 0) {
				pickSource = 1;
				showImageSourceDialog();
			}
			else {
				Intent intent3 = new Intent(context, PublishYellowPageImageActivity.class);
				intent3.putExtra("tag", "1");
				startActivityForResult(intent3, ACTIVITY_PUBLISH_IMAGE);
			}
			break;
		case 2131362031://联系方式
			boolean isCanEdit2 = true;
			if (this.getIntent() != null) {
				isCanEdit2 = this.getIntent().getBooleanExtra("isCanEdit", true);
			}
			Intent intent5 = new Intent();
			intent5.setClass(this, PublishLeafletConnectActivity.class);
			intent5.putExtra("isCanEdit", isCanEdit2);
			intent5.putExtra("tag", "2");
			startActivityForResult(intent5, ACTIVITY_CONNECT);
			break;
		case 2131361867://logo
			hideKeyboard();
			pickSource = 0;
			showImageSourceDialog();
			break;
		// Each tab acts as a toggle. Clicking the active tab returns activityType to 4 and hides
		// its section. Clicking another tab highlights it, dims the other two and shows only its
		// own section. For example, with activityType 1, clicking this tab gives 4, while clicking
		// the second tab gives 2.
		case 2131362037://标签1
			if (activityType == 1) {
				activityType = 4;
				tabOneSection.setVisibility(View.GONE);
				tabOneText.setTextColor(getResources().getColor(2131034144));
				tabOneIcon.setImageResource(2130837678);
			}
			else {
				activityType = 1;
				tabOneText.setTextColor(getResources().getColor(2131034142));
				tabOneIcon.setImageResource(2130837673);
				tabTwoText.setTextColor(getResources().getColor(2131034144));
				tabTwoIcon.setImageResource(2130837678);
				tabThreeText.setTextColor(getResources().getColor(2131034144));
				tabThreeIcon.setImageResource(2130837678);
				tabOneSection.setVisibility(View.VISIBLE);
				tabTwoSection.setVisibility(View.GONE);
				tabThreeSection.setVisibility(View.GONE);
			}
			break;
		case 2131362040://标签2
			if (activityType == 2) {
				activityType = 4;
				tabTwoSection.setVisibility(View.GONE);
				tabTwoText.setTextColor(getResources().getColor(2131034144));
				tabTwoIcon.setImageResource(2130837678);
			}
			else {
				activityType = 2;
				tabOneText.setTextColor(getResources().getColor(2131034144));
				tabOneIcon.setImageResource(2130837678);
				tabTwoText.setTextColor(getResources().getColor(2131034142));
				tabTwoIcon.setImageResource(2130837673);
				tabThreeText.setTextColor(getResources().getColor(2131034144));
				tabThreeIcon.setImageResource(2130837678);
				tabOneSection.setVisibility(View.GONE);
				tabTwoSection.setVisibility(View.VISIBLE);
				tabThreeSection.setVisibility(View.GONE);
			}
			break;
		case 2131362043://标签3
			if (activityType == 3) {
				activityType = 4;
				tabThreeSection.setVisibility(View.GONE);
				tabThreeText.setTextColor(getResources().getColor(2131034144));
				tabThreeIcon.setImageResource(2130837678);
			}
			else {
				activityType = 3;
				tabOneText.setTextColor(getResources().getColor(2131034144));
				tabOneIcon.setImageResource(2130837678);
				tabTwoText.setTextColor(getResources().getColor(2131034144));
				tabTwoIcon.setImageResource(2130837678);
				tabThreeText.setTextColor(getResources().getColor(2131034142));
				tabThreeIcon.setImageResource(2130837673);
				tabOneSection.setVisibility(View.GONE);
				tabTwoSection.setVisibility(View.GONE);
				tabThreeSection.setVisibility(View.VISIBLE);
			}
			break;
		// Each of these rows flips one request flag and shows or hides its check icon. INVISIBLE
		// keeps the icon's space, so the row layout does not shift.
		case 2131362168://联系人点击
			if (contactPersonOn) {//关闭
				contactPersonOn = false;
				contactPersonCheck.setVisibility(View.INVISIBLE);
			}
			else {//打开
				contactPersonOn = true;
				contactPersonCheck.setVisibility(View.VISIBLE);
			}
			break;
		case 2131362171://联系电话
			if (phoneOn) {//关闭
				phoneOn = false;
				phoneCheck.setVisibility(View.INVISIBLE);
			}
			else {//打开
				phoneOn = true;
				phoneCheck.setVisibility(View.VISIBLE);
			}
			break;
		case 2131362174://手机
			if (mobileOn) {//关闭
				mobileOn = false;
				mobileCheck.setVisibility(View.INVISIBLE);
			}
			else {//打开
				mobileOn = true;
				mobileCheck.setVisibility(View.VISIBLE);
			}
			break;
		case 2131362177://传真
			
			if (faxOn) {//关闭
				faxOn = false;
				faxCheck.setVisibility(View.INVISIBLE);
			}
			else {//打开
				faxOn = true;
				faxCheck.setVisibility(View.VISIBLE);
			}
			break;
		case 2131362180://邮件
			
			if (mailOn) {//关闭
				mailOn = false;
				mailCheck.setVisibility(View.INVISIBLE);
			}
			else {//打开
				mailOn = true;
				mailCheck.setVisibility(View.VISIBLE);
			}
			break;
		case 2131362183://微信
			
			if (weixinOn) {//关闭
				weixinOn = false;
				weixinCheck.setVisibility(View.INVISIBLE);
			}
			else {//打开
				weixinOn = true;
				weixinCheck.setVisibility(View.VISIBLE);
			}
			break;
		case 2131362186://qq
			
			if (qqOn) {//关闭
				qqOn = false;
				qqCheck.setVisibility(View.INVISIBLE);
			}
			else {//打开
				qqOn = true;
				qqCheck.setVisibility(View.VISIBLE);
			}
			break;
		case 2131362165://添加主题
			Intent intent11 = new Intent();
			intent11.setClass(this, PublishLeafletAddThemeActivity.class);
			startActivityForResult(intent11, ACTIVITY_ADDTHEME);
			break;
		case 2131362163://添加产品
			Intent intent12 = new Intent();
			intent12.setClass(this, PublishLeafletAddShangpinActivity.class);
			startActivityForResult(intent12, ACTIVITY_ADDPRODUCT);
			break;
		// Picking the start time is requested by posting MSG_PICKSTARTDATE to handler, and this
		// branch leaves timeTarget as it is.
		case 2131362204://开始时间点击事件action
			Message msg = new Message();
			msg.what = MSG_PICKSTARTDATE;
			handler.sendMessage(msg);
			break;
		case 2131362100://结束时间点击事件action
			hideKeyboard();
			// timeTarget is set to 1 before the message is posted, so the date and time callbacks
			// that follow write into the end fields.
			timeTarget = 1;
			Message msg2 = new Message();
			msg2.what = MSG_PICKENDDATE;
			handler.sendMessage(msg2);
			break;
		default:
			break;
		}
	}
	/**
	 * A fresh Activity2 is created first, so leaflet is never null even if no detail task runs.
	 * Only a non-null "tag" extra switches on tagMode and starts a load: "1" loads the shop
	 * detail, "2" the vote detail, "3" the activity detail, and any other value the summary.
	 * Without the extra, nothing is loaded and the fields keep their defaults.
	 */
	private void loadFromIntent() {
		leaflet = new Activity2();
		if (this.getIntent() != null) {
			tagId = this.getIntent().getStringExtra("tag_id");
			if (this.getIntent().getStringExtra("tag") != null) {
				tagMode = true;
				submitType = this.getIntent().getStringExtra("tag");
				if (this.getIntent().getStringExtra("tag").equals("1")) {
					// For a fixed leaflet kind the type tabs are hidden and only that kind's
					// section is shown. For products and votes the add button is also hidden, so
					// the kind and the list length cannot be changed here.
					defaultTypeLayout.setVisibility(View.GONE);
					tabTwoSection.setVisibility(View.VISIBLE);
					addProductButton.setVisibility(View.GONE);
					activityType = 2;
					loadShopDetail();
				}
				else if (this.getIntent().getStringExtra("tag").equals("2")) {
					defaultTypeLayout.setVisibility(View.GONE);
					tabOneSection.setVisibility(View.VISIBLE);
					addThemeButton.setVisibility(View.GONE);
					activityType = 1;
					loadVoteDetail();
				}
				else if (this.getIntent().getStringExtra("tag").equals("3")) {
					defaultTypeLayout.setVisibility(View.GONE);
					tabThreeSection.setVisibility(View.VISIBLE);
					activityType = 3;
					loadActivityDetail();
				}
				else {
					activityType = 4;
					loadActivitySummary();
				}
			}
		}
	}
	@Override
	protected void onDestroy() {
		// The SDK is stopped before super.onDestroy, which pairs with the initSDK call in
		// onCreate.
		ShareSDK.stopSDK();
		super.onDestroy();
	}
	@Override
	protected void onStop() {
		super.onStop();
		// The keyboard is hidden and the shared toast is cancelled when the screen stops, so
		// neither stays visible over the next screen.
		hideKeyboard();
		if (this.toast != null) {
			toast.cancel();
		}
	}
	@Override
	protected void onPrepareDialog(int id, Dialog d) {
		switch (id) {
		case DIALOG_START_DATE://选取开始日期
			((DatePickerDialog) d).updateDate(startYear, startMonth, startDay);
			break;
		case DIALOG_START_TIME://选取开始时间
			((TimePickerDialog) d).updateTime(startHour, startMinute);
			break;
		case DIALOG_END_DATE://选取结束日期
			((DatePickerDialog) d).updateDate(endYear, endMonth, endDay);
			break;
		case DIALOG_END_TIME://选取结束时间
			((TimePickerDialog) d).updateTime(endHour, endMinute);
			break;
		default:
			break;
		}
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		// Both date dialogs share dateSetListener and both time dialogs share timeSetListener, and
		// the time pickers use 24-hour mode. An unknown id returns null.
		Dialog d = null;
		switch (id) {
		case DIALOG_START_DATE://选取开始日期
			d = new DatePickerDialog(this, dateSetListener, startYear, startMonth, startDay);
			break;
		case DIALOG_START_TIME://选取开始时间
			d = new TimePickerDialog(this, timeSetListener, startHour, startMinute, true);
			break;
		case DIALOG_END_DATE://选取结束日期
			d = new DatePickerDialog(this, dateSetListener, endYear, endMonth, endDay);
			break;
		case DIALOG_END_TIME://选取结束时间
			d = new TimePickerDialog(this, timeSetListener, endHour, endMinute, true);
			break;
		default:
			break;
		}
		return d;
	}
	/**
	 * These listeners and the handler are field initialisers, so they are created with this
	 * activity before onCreate runs.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new StartDateListener(this);
	Handler handler = new ManageLeafletEditHandler(this);
	private TimePickerDialog.OnTimeSetListener timeSetListener = new LeafletEditTimeSetListener(this);
	/**
	 * Rebuilds the date half of the chosen target and joins it with the stored time half. For
	 * example, with timeTarget 0, startMonth 10, startDay 3 and startTimeStr "07:05", the text
	 * ends in "-11-03 07:05".
	 */
	final void updateDateText() {
		if (this.timeTarget == 0) {//开始日期
			startDateStr = String.valueOf(new StringBuilder().append(startYear).append("-").append((startMonth + 1) < 10 ? "0" + (startMonth + 1) : (startMonth + 1)).append("-").append((startDay < 10) ? "0" + startDay : startDay));
			startTime = String.valueOf(new StringBuilder().append(startDateStr).append(" ").append(startTimeStr));
			startTimeText.setText(startTime);
		}
		else {//结束日期
			endDateStr = String.valueOf(new StringBuilder().append(endYear).append("-").append((endMonth + 1) < 10 ? "0" + (endMonth + 1) : (endMonth + 1)).append("-").append((endDay < 10) ? "0" + endDay : endDay));
			endTime = String.valueOf(new StringBuilder().append(endDateStr).append(" ").append(endTimeStr));
			endTimeText.setText(endTime);
		}
	}
	/**
	 * Rebuilds the time half and joins it with the stored date half. For example, endHour 14 and
	 * endMinute 0 give "14:00", so endTime becomes endDateStr + " 14:00".
	 */
	final void updateTimeText() {
		if (timeTarget == 0) {
			startTimeStr = String.valueOf(new StringBuilder().append((startHour < 10) ? "0" + startHour : startHour).append(":").append((startMinute < 10) ? "0" + startMinute : startMinute));
			startTime = String.valueOf(new StringBuilder().append(startDateStr).append(" ").append(startTimeStr));
			startTimeText.setText(startTime);
		}
		else {
			endTimeStr = String.valueOf(new StringBuilder().append((endHour < 10) ? "0" + endHour : endHour).append(":").append((endMinute < 10) ? "0" + endMinute : endMinute));
			endTime = String.valueOf(new StringBuilder().append(endDateStr).append(" ").append(endTimeStr));
			endTimeText.setText(endTime);
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are routed by request code alone. Most branches check data for null, and the
		// camera branch also checks resultCode.
		super.onActivityResult(requestCode, resultCode, data);
		String str;
		String id;
		switch (requestCode) {
		case ACTIVITY_MAP://百度地图
			prefs = PreferenceManager.getDefaultSharedPreferences(context);
			try{
				// Latitude and longitude are read from the default preferences, not from data. An
				// empty or malformed value makes Double.valueOf throw, the empty catch swallows
				// it, and location stays unchanged. The order is longitude first: lon 120.5 and
				// lat 30.25 give "120.5,30.25".
				double lat = Double.valueOf(prefs.getString("latitude", ""));
				double lon = Double.valueOf(prefs.getString("longitude", ""));
				location = new StringBuilder().append(lon).append(",").append(lat).toString();
			}
			catch(Exception e){
				
			}
			break;
		case ACTIVITY_PUBLISH_IMAGE:
			// A missing result resets selectedImages to an empty list. The thumbnails are then
			// redrawn from the static imageList.
			if (data != null) {
				selectedImages = data.getStringArrayListExtra("image_list");
			}
			else {
				selectedImages = new ArrayList<String>();
			}
			showYellowPageImages();
			break;
		case ACTIVITY_ADDTHEME:
			// A missing result or a missing title only redraws the list. Otherwise a Vote is
			// appended whose label holds "theme_option" exactly as returned; the vote JSON later
			// inserts it unquoted.
			if (data == null) {
				refreshThemeViews();
				break;
			}
			str = data.getStringExtra("theme_title");
			String str2 = data.getStringExtra("theme_option");
			String str3 = data.getStringExtra("theme_choose_type");
			if (str == null) {
				refreshThemeViews();
				break;
			}
			Vote vote = new Vote();
			vote.setTitle(str);
			vote.setLabel(str2);
			vote.setChooseType(str3);
			themeList.add(vote);
			refreshThemeViews();
			break;
		case ACTIVITY_ADDPRODUCT:
			// No result data is read; the product rows are redrawn from the static productList.
			refreshProductViews();
			break;
		case ACTIVITY_CATEGORY_CONNECT:
			if (data == null) {
				break;
			}
			// The id and name are taken from the result even when they are null. A null name
			// clears the category label.
			categoryId = data.getStringExtra("tag_id");
			categoryName = data.getStringExtra("tag_name");
			if (categoryName == null) {
				categoryText.setText("");
				break;
			}
			categoryText.setText(categoryName);
			break;
		case ACTIVITY_PICKPROVINCE:
			if (data == null) {
				break;
			}
			str = data.getStringExtra("data");
			// The label and the id are handled separately. Choosing a province resets the city and
			// district labels and ids, and choosing a city resets the district. For example,
			// pickerTag "1" with data "X" and id "12" shows X, resets the district and sets cityId
			// to "12".
			if (str != null) {
				if (pickerTag.equals("0")) {
					provinceText.setText(str);
					cityText.setText("市");
					districtText.setText("区");
					cityId = "";
					districtId = "";
				}
				else if (pickerTag.equals("1")) {
					cityText.setText(str);
					districtText.setText("区");
					districtId = "";
				}
				else if (pickerTag.equals("2")) {
					districtText.setText(str);
				}
			}
			id = data.getStringExtra("id");
			if (id == null) {
				break;
			}
			if (pickerTag.equals("0")) {
				provinceId = id;
				break;
			}
			else if (pickerTag.equals("1")) {
				cityId = id;
				break;
			}
			else if (pickerTag.equals("2")) {
				districtId = id;
			}
			break;
		case ACTIVITY_SIGNUP:
			// The share dialog opens only when the result carries a true "tag" extra.
			if (data != null && data.getBooleanExtra("tag", false)) {//分享
				showShareDialog(false, null, false);
			}
			break;
		case ACTIVITY_TAKEPHOTO:
			// cameraUri is set only by createCameraUri. A cancelled capture or a missing storage
			// volume therefore skips the crop.
			if (resultCode == RESULT_OK && cameraUri != null) {
				startCrop(cameraUri);
			}
			break;
		case ACTIVITY_CROP:
			if (data != null) {
				// Any non-null result triggers handleCroppedImage, which reads the file at
				// photoPath rather than the returned data.
				handleCroppedImage();
			}
			break;
		case ACTIVITY_PICK:
			if (data != null) {
				// The URI picked from the gallery goes straight to the cropper.
				Uri uri = data.getData();
				startCrop(uri); 
			} 
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen the same way as the back button.
		// Other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent1 = new Intent();
			intent1.putExtra("tag", resultChanged);
			setResult(121, intent1);
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	private void showImageSourceDialog() {
		CharSequence[] items = { "手机相册", "手机拍照" }; 
		// The item order in items must match the indices LeafletEditChoiceListener handles.
		AlertDialog d = new AlertDialog.Builder(this).setTitle("上传图片").setItems(items, new LeafletEditChoiceListener(this)).create();
		d.show();
	}
	/**
	 * Opens a chooser for any openable image content; the picked item returns under ACTIVITY_PICK.
	 */
	final void pickFromGallery() {
		Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
		intent1.addCategory(Intent.CATEGORY_OPENABLE);
		intent1.setType("image/*");
		startActivityForResult(Intent.createChooser(intent1, "选择图片"), ACTIVITY_PICK);
	}
	final void takePhoto() {
		// The camera app is asked to write to the file made by createCameraUri. When storage is
		// not mounted, that call shows a toast and returns null.
		Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent1.putExtra(MediaStore.EXTRA_OUTPUT, createCameraUri());
		startActivityForResult(intent1, ACTIVITY_TAKEPHOTO);
	}
	@SuppressLint("SimpleDateFormat") 
	private Uri createCameraUri() {
		Uri uri = null;
		String str = Environment.getExternalStorageState();
		String sdcard = Environment.MEDIA_MOUNTED;
		if (str.equals(sdcard)) {
			File file = new File(ImageUtils.IMAGE_DIR);
			if (!file.exists()) {
				file.mkdirs();
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			String date = sdf.format(new Date());
			String name = "photo_camera" + date + ".jpg";
			photoPath = ImageUtils.IMAGE_DIR + name;
			photoFile = new File(photoPath);
			photoUri = Uri.fromFile(photoFile);
			cameraUri = photoUri;
			uri = photoUri;
		} 
		else {
			showToast("无法保存上传的图片，请检查SD卡是否挂载");
		}
		return uri;
	}
	private void startCrop(Uri uri) {
		 // Each call to createCropOutputUri builds a fresh name and overwrites photoPath,
		 // photoFile and photoUri. The path handleCroppedImage later reads is therefore the one
		 // from the call whose URI is put as "output".
		 Intent intent = new Intent("com.android.camera.action.CROP");
		 intent.setDataAndType(uri, "image/*");
		 if (createCropOutputUri(uri) == null || createCropOutputUri(uri).equals("")) {
			 return;
		 }
		 intent.putExtra("output", createCropOutputUri(uri));
		 intent.putExtra("crop", "true");
		 // The crop is square (aspect 1:1) and scaled to ImageUtils.OUTPUT_WIDTH by OUTPUT_HEIGHT,
		 // and it returns under ACTIVITY_CROP.
		 intent.putExtra("aspectX", 1);
		 intent.putExtra("aspectY", 1);
		 intent.putExtra("outputX", ImageUtils.OUTPUT_WIDTH);
		 intent.putExtra("outputY", ImageUtils.OUTPUT_HEIGHT);
		 intent.putExtra("scale", true);
		 intent.putExtra("scaleUpIfNeeded", true);
		 startActivityForResult(intent, ACTIVITY_CROP);
	}
	@SuppressLint("SimpleDateFormat") 
	private Uri createCropOutputUri(Uri uri) {
		Uri uri1;
		String str = Environment.getExternalStorageState();
		String sdcard = Environment.MEDIA_MOUNTED;
		if (str.equals(sdcard)) {
			File file = new File(ImageUtils.IMAGE_DIR);
			if (!file.exists()) {
				file.mkdirs();
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			String date = sdf.format(new Date());
			String str1 = ImageUtils.getPathFromUri(uri);
			if (StringUtils.isEmpty(str1)) {
				str1 = ImageUtils.getPathFromUri(this, uri);
			}
			if (str1 == null) {
				showToast("存储空间不足，请删除多余的图片");
				uri1 = null;
			}
			else {
				String str2 = FileUtils.getFileExtension(str1);
				if (StringUtils.isEmpty(str2)) {
					str2 = "jpg";
				}
				String name = "photo_pic" + date + "." + str2;
				photoPath = ImageUtils.IMAGE_DIR + name;
				photoFile = new File(photoPath);
				photoUri = Uri.fromFile(photoFile);
				uri1 = photoUri;
			}
		}
		else {
			showToast("无法保存上传的图片，请检查SD卡是否挂载");
			uri1 = null;
		}
		return uri1;
	}
	/**
	 * Requires a non-empty photoPath and an existing photoFile. It then decodes the file into
	 * photoBitmap at the output size and hands the path on for upload.
	 */
	private void handleCroppedImage() {
		if (StringUtils.isEmpty(photoPath) || !photoFile.exists()) {
			showToast("图像不存在，上传失败");
		}
		else {
			photoBitmap = ImageUtils.decodeBitmap(photoPath, ImageUtils.OUTPUT_WIDTH, ImageUtils.OUTPUT_HEIGHT);
			uploadIfExists(photoPath);
		}
	}
	private void uploadIfExists(String path) {
		// Checks photoFile, not the path argument, for existence, so it depends on the file fields
		// set by the last createCropOutputUri call.
		if (StringUtils.isEmpty(path) || !photoFile.exists()) {
			showToast("图像不存在，上传失败！");
		}
		else {
			uploadImage(path);
		}
	}
	private void uploadImage(String path) {
		// The upload runs asynchronously, and its result goes to UploadImageCallback.
		new SingleDetailTask(new UploadImageCallback(this)).execute(path);
	}
	@Override
	public void onCancel(Platform platform, int action) {
		// Each share callback packs its outcome into arg1 (3 cancel, 1 complete, 2 error), the
		// action into arg2, and the platform or throwable into obj. UIHandler then delivers the
		// message to this activity's handleMessage.
		Message msg = new Message();
		msg.what = HANDLER_SHARE2;
		msg.arg1 = MSG_CANCEL_NOTIFY;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		Message msg = new Message();
		msg.what = HANDLER_SHARE2;
		msg.arg1 = MSG_ACTION_CCALLBACK;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// The error's stack trace is printed before the failure is forwarded as a toast message.
		t.printStackTrace();
		Message msg = new Message();
		msg.what = HANDLER_SHARE2;
		msg.arg1 = MSG_TOAST;
		msg.arg2 = action;
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
	}
	/**
	 * When silent is true the share runs without showing the editor, and a non-null platform
	 * limits the share to that one platform. When initPosition is false the share image is given
	 * by URL with an empty local path. The built-in Renren entry is hidden and replaced by a
	 * custom logo whose click goes to RenrenShareClickListener.
	 */
	private void showShareDialog(boolean silent, String platform, boolean initPosition) {
		OnekeyShare oks = new OnekeyShare();
		oks.setCallback(this);
		oks.setTitle(shareTitle);// 分享标题
		oks.setTitleUrl(shareUrl);
		if (!initPosition) {
			oks.setImagePath("");
			oks.setImageUrl(shareImageUrl);//分享图标
		}
		oks.setUrl(shareImageUrl);
		oks.setFilePath("");
		oks.setComment("");
		oks.setSilent(silent);
		oks.setShareFromQQAuthSupport(false);
		oks.setTheme(OnekeyShareTheme.CLASSIC);
		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.setDialogMode();//对话框模式
		oks.disableSSOWhenAuthorize();
		oks.setShareContentCustomizeCallback(new ShareCustomizer());
		oks.addHiddenPlatform(Renren.NAME);
		oks.setCustomerLogo(BitmapFactory.decodeResource(getResources(), 2130837606), BitmapFactory.decodeResource(getResources(), 2130837606), "人人网", new RenrenShareClickListener(this));
		oks.show(context);
	}
	/**
	 * Each loader starts its own task with (tagId, uid) and a callback that holds this activity.
	 * The four loaders differ only in the task and callback types.
	 */
	private void loadActivitySummary() {
		ShareImageCallback call = new ShareImageCallback(this);
		new ActivitySummaryTask(call).execute(tagId, uid);
	}
	private void loadVoteDetail() {
		ShareImageCallbackV2 call = new ShareImageCallbackV2(this);
		new VoteDetailTask(call).execute(tagId, uid);
	}
	private void loadShopDetail() {
		ShareImageCallbackV3 call = new ShareImageCallbackV3(this);
		new ShopDetailTask(call).execute(tagId, uid);
	}
	private void loadActivityDetail() {
		ShareImageCallbackV4 call = new ShareImageCallbackV4(this);
		new ActivityDetailTask(call).execute(tagId, uid);
	}
	/**
	 * Copies each field of the loaded leaflet into this activity and its views, skipping empty
	 * values for the text widgets. The signup widgets (address, region labels, times, fee,
	 * description, contacts) are disabled whatever the leaflet kind, so those values can only be
	 * viewed here.
	 */
	final void fillFromLeaflet() {
		if (leaflet != null) {
			logoUrl = leaflet.getLogo();
			if (logoUrl != null && logoUrl.length() > 0) {
				displayImage(logoImage, logoUrl);
				logoImage.setVisibility(View.VISIBLE);
			}
			categoryId = leaflet.getSortId();
			categoryName = leaflet.getSortName();
			if (categoryName != null && categoryName.length() > 0) {
				categoryText.setText(categoryName);
			}
			title = leaflet.getTitle();
			if (title != null && title.length() > 0) {
				titleEdit.setText(title);
				titleEdit.setSelection(title.length());
			}
			subtitle = leaflet.getSubtitle(); 
			if (subtitle != null && subtitle.length() > 0) {
				subtitleEdit.setText(subtitle);
			}
			imageJson = leaflet.getImage();
			if (imageJson != null && imageJson.length() > 0) {
				// imageList is rebuilt only when the server sent a non-empty image string;
				// otherwise it keeps its current contents.
				imageList = parseImageList(leaflet.getImage());
				showYellowPageImages();
			}
			label = leaflet.getLabel();
			if (label != null && label.length() > 0) {
				labelEdit.setText(label);
			}
			summary = leaflet.getSummary();
			if (summary != null && summary.length() > 0) {
				summaryEdit.setText(summary);
			}
			location = leaflet.getLocation();
			if (leaflet.getContact() != null) {
				contactList = leaflet.getContact();
			}
			code = leaflet.getCode();
			// Only "1" opens the slip button; any other value, including null, closes it.
			if(code != null && code.equals("1")){
				slipButton.setIsOpen(true);
			}else{
				slipButton.setIsOpen(false);
			}
			codeNum = leaflet.getCodeNum();
			address = leaflet.getAddress();
			addressEdit.setEnabled(false);
			if (address != null && address.length() > 0) {
				addressEdit.setText(address);
			}
			provinceId = leaflet.getProvinceId();
			String provinceName = leaflet.getProvinceName();
			provinceText.setEnabled(false);
			if (provinceName != null && provinceName.length() > 0) {
				provinceText.setText(provinceName);
			}
			cityId = leaflet.getCityId();
			String cityName = leaflet.getCityName();
			cityText.setEnabled(false);
			if (cityName != null && cityName.length() > 0) {
				cityText.setText(cityName);
			}
			districtId = leaflet.getDistrictId();
			String districtName = leaflet.getDistrictName();
			districtText.setEnabled(false);
			if (districtName != null && districtName.length() > 0) {
				districtText.setText(districtName);
			}
			startTime = leaflet.getTime();
			// The time rows are made unclickable and their arrows hidden, so the start and end
			// pickers cannot be reached after a leaflet loads.
			startTimeLayout.setClickable(false);
			startTimeArrow.setVisibility(View.GONE);
			if (startTime != null && startTime.length() > 0) {
				startTimeText.setText(startTime);
			}
			endTime = leaflet.getEndTime();
			endTimeLayout.setClickable(false);
			endTimeArrow.setVisibility(View.GONE);
			if (endTime != null && endTime.length() > 0) {
				endTimeText.setText(endTime);
			}
			chooseWayJson = leaflet.getChooseWay();
			// Each requested item is detected by a substring test on the raw string. A found item
			// turns its flag on, locks its row and keeps it visible; a missing item hides its row.
			// A null or empty string hides all seven rows.
			if (chooseWayJson != null && chooseWayJson.length() > 0) {
				if (chooseWayJson.contains("联系人")) {
					contactPersonOn = true;
					contactPersonLayout.setEnabled(false);
					contactPersonLayout.setVisibility(View.VISIBLE);
				}
				else {
					contactPersonLayout.setVisibility(View.GONE);
				}
				if (chooseWayJson.contains("联系电话")) {
					phoneOn = true;
					phoneLayout.setEnabled(false);
					phoneLayout.setVisibility(View.VISIBLE);
				}
				else {
					phoneLayout.setVisibility(View.GONE);
				}
				if (chooseWayJson.contains("手机")) {
					mobileOn = true;
					mobileLayout.setEnabled(false);
					mobileLayout.setVisibility(View.VISIBLE);
				}
				else {
					mobileLayout.setVisibility(View.GONE);
				}
				if (chooseWayJson.contains("传真")) {
					faxOn = true;
					faxLayout.setEnabled(false);
					faxLayout.setVisibility(View.VISIBLE);
				}
				else {
					faxLayout.setVisibility(View.GONE);
				}
				if (chooseWayJson.contains("邮件")) {
					mailOn = true;
					mailLayout.setEnabled(false);
					mailLayout.setVisibility(View.VISIBLE);
				}
				else {
					mailLayout.setVisibility(View.GONE);
				}
				if (chooseWayJson.contains("微信")) {
					weixinOn = true;
					weixinLayout.setEnabled(false);
					weixinLayout.setVisibility(View.VISIBLE);
				}
				else {
					weixinLayout.setVisibility(View.GONE);
				}
				if (chooseWayJson.contains("QQ")) {
					qqOn = true;
					qqLayout.setEnabled(false);
					qqLayout.setVisibility(View.VISIBLE);
				}
				else {
					qqLayout.setVisibility(View.GONE);
				}
			}
			else {
				contactPersonLayout.setVisibility(View.GONE);
				phoneLayout.setVisibility(View.GONE);
				mobileLayout.setVisibility(View.GONE);
				faxLayout.setVisibility(View.GONE);
				mailLayout.setVisibility(View.GONE);
				weixinLayout.setVisibility(View.GONE);
				qqLayout.setVisibility(View.GONE);
			}
			fee = leaflet.getFee();
			feeEdit.setEnabled(false);
			if (fee != null && fee.length() > 0) {
				feeEdit.setText(fee);
			}
			activityDes = leaflet.getActivityDes();
			activityDesEdit.setEnabled(false);
			if (activityDes != null && activityDes.length() > 0) {
				activityDesEdit.setText(activityDes);
			}
			contacts = leaflet.getContacts();
			contactsEdit.setEnabled(false);
			if (contacts != null && contacts.length() > 0) {
				contactsEdit.setText(contacts);
			}
			contactTel = leaflet.getContactTel();
			contactTelEdit.setEnabled(false);
			if (contactTel != null && contactTel.length() > 0) {
				contactTelEdit.setText(contactTel);
			}
			// Both lists are replaced even when the leaflet returns null, and each refresh method
			// treats null as an empty list.
			themeList = leaflet.getVoteList();
			refreshThemeViews();
			productList = leaflet.getContentList();
			refreshProductViews();
		}
	}
	final void showTwoFieldDialog() {
		// The dialog is shown before its content is set, so the custom layout replaces the
		// AlertDialog's own one. Clearing FLAG_ALT_FOCUSABLE_IM lets the EditTexts in the dialog
		// receive the soft keyboard, and setCancelable(false) means only the two buttons can close
		// it.
		dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(false);
		dialog.show();
		Window window = dialog.getWindow();
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setContentView(2130903041);
		final EditText newPass = (EditText)window.findViewById(R.id.new_title_text);
		final EditText newPass2 = (EditText)window.findViewById(R.id.new_intro_text);
		Button enableButton = (Button)window.findViewById(R.id.reset_button);
		Button sendButton = (Button)window.findViewById(R.id.dialog_ok);
		sendButton.setOnClickListener(new PasswordConfirmClickListener(this, newPass, newPass2));
		enableButton.setOnClickListener(new PasswordResetClickListener(this));
	}
	/**
	 * Same set-up as showTwoFieldDialog, but with a one-field layout and listeners for verifying a
	 * single entry.
	 */
	final void showOneFieldDialog() {
		dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(false);
		dialog.show();
		Window window = dialog.getWindow();
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setContentView(2130903042);
		final EditText newPass = (EditText)window.findViewById(R.id.new_title_text);
		Button enableButton = (Button)window.findViewById(R.id.reset_button);
		Button sendButton = (Button)window.findViewById(R.id.dialog_ok);
		sendButton.setOnClickListener(new PasswordVerifyClickListener(this, newPass));
		enableButton.setOnClickListener(new PasswordEnableClickListener(this));
	}
	/**
	 * Inflates one product row. The price field is drawn with a strike-through, and the
	 * description and discount fields sit beside it. Each text is set only when its value is
	 * non-null.
	 */
	public View createProductView(Product product, final int index) {
		RelativeLayout itemView = (RelativeLayout) getLayoutInflater().inflate(2130903113, null);
		ImageView imageView = (ImageView)itemView.findViewById(R.id.right_image);
		TextView nameText = (TextView)itemView.findViewById(R.id.shangpin_name);
		TextView priceText = (TextView)itemView.findViewById(R.id.shangpin_intro);
		TextView discountText = (TextView)itemView.findViewById(R.id.shangpin_price);
		TextView priceDescText = (TextView)itemView.findViewById(R.id.price_desc);
		priceDescText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		TextView linkText = (TextView)itemView.findViewById(R.id.link_text);
		if (product.getName()!= null) {
			nameText.setText(product.getName());
		}
		if (product.getDescription()!= null) {
			priceText.setText(product.getDescription());
		}
		if (product.getDiscount()!= null) {
			discountText.setText(product.getDiscount());
		}
		if (product.getPrice()!= null) {
			priceDescText.setText(product.getPrice());
		}
		if (product.getImage() != null) {
			displayImage(imageView, product.getImage());
		}
		// The link label shows only for a product with a non-empty URL and state "1". INVISIBLE
		// keeps its space so the rows line up.
		if (product.getUrl() != null && product.getUrl().length() > 0 && product.getState() != null && product.getState().equals("1")) {
			linkText.setVisibility(View.VISIBLE);
		}
		else {
			linkText.setVisibility(View.INVISIBLE);
		}
		linkText.setOnClickListener(new LeafletEditProductLinkListener(this, product));
		// In tagMode rows are not clickable for editing. Otherwise the row listener gets the list
		// index so it can address productList directly.
		if (!tagMode) {
			itemView.setOnClickListener(new LeafletEditAddProductListener(this,index));
		}
		return itemView;
	}
	public View createThemeView(Vote vote, final int index) {
		// deleteButton is a field that each call overwrites, so after a refresh it points to the
		// button of the last row built.
		RelativeLayout itemView = (RelativeLayout) getLayoutInflater().inflate(2130903112, null);
		TextView themeText = (TextView)itemView.findViewById(R.id.theme_text);
		deleteButton = (Button)itemView.findViewById(R.id.edit_delete);
		if (vote.getTitle()!= null) {
			themeText.setText(vote.getTitle());
		}
		// Row clicks work in every mode, while the swipe gesture is attached only outside tagMode.
		// The delete listener receives the row's list index.
		itemView.setOnClickListener(new LeafletThemeItemClickListener(this,index));
		if (!tagMode) {
			itemView.setOnTouchListener(new LeafletEditSwipeTouchListener(this));
		}
		deleteButton.setOnClickListener(new LeafletEditRemoveClickListener(this,index));
		return itemView;
	}
	public void addThemeViewsToContainer() {
		// Appends the rows collected by refreshThemeViews in list order; itemViews must hold theme
		// rows when this is called.
		for (int n = 0; n < itemViews.size(); n++) {
			themeContainer.addView(itemViews.get(n));
		}
	}
	public void addProductViewsToContainer() {
		for (int n = 0; n < itemViews.size(); n++) {
			productContainer.addView(itemViews.get(n));
			// A one-pixel divider goes between rows but not after the last one, so three products
			// give five children.
			if (n < itemViews.size() - 1) {
				View view = new View(this);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1);
				view.setLayoutParams(params);
				view.setBackgroundColor(getResources().getColor(2131034149));
				productContainer.addView(view, params);
			}
		}
	}
	/**
	 * itemViews is replaced and the container emptied before building, so repeated calls never
	 * duplicate rows. Null entries are skipped, but each row keeps its real list index i, so
	 * listeners still match themeList.get(i).
	 */
	final void refreshThemeViews() {
		itemViews = new ArrayList<View>();
		if (themeContainer.getChildCount() != 0) {
			themeContainer.removeAllViews();
		}
		if (themeList == null || themeList.size() <= 0) {
			return;
		}
		for (int i = 0; i < themeList.size(); i++) {
			if (themeList.get(i) != null) {
				itemViews.add(createThemeView(themeList.get(i),i));
			}
		}
		addThemeViewsToContainer();
	}
	/**
	 * Follows the same rebuild rules as refreshThemeViews, but for productList. Because both
	 * methods share itemViews, each one uses it fully before returning.
	 */
	void refreshProductViews() {
		itemViews = new ArrayList<View>();
		if (productContainer.getChildCount() != 0) {
			productContainer.removeAllViews();
		}
		if (productList == null || productList.size() <= 0) {
			return;
		}
		for (int i = 0; i < productList.size(); i++) {
			if (productList.get(i) != null) {
				itemViews.add(createProductView(productList.get(i),i));
			}
		}
		addProductViewsToContainer();
	}
	final void hideKeyboard() {
		// Returns quietly when there is no input manager, no focused view or no window token, so
		// it is safe to call from onStop or any click.
		if (inputManager == null || getCurrentFocus() == null || getCurrentFocus().getApplicationWindowToken() == null) {
			return;
		}
		inputManager.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), 0);
		return;
	}
	/**
	 * Produces a JSON array of objects with the keys name, tel, landline, fax, mail, weixin and
	 * QQ. Each value is passed through StringUtils.escapeJson, and a comma is placed after every
	 * object except the last. A null or empty list gives "[]"; two contacts give "[{...},{...}]".
	 */
	private String buildContactJson(ArrayList<BusinessCardContact> list) {
		String json = "";
		if (list != null && !list.isEmpty() && list.size() > 0) {
			json = "";
			for (int n = 0; n < list.size(); n++) {
				String name = StringUtils.escapeJson(list.get(n).getName());
				String tel = StringUtils.escapeJson(list.get(n).getTel());
				String landline = StringUtils.escapeJson(list.get(n).getLandline());
				String fax = StringUtils.escapeJson(list.get(n).getFax());
				String mail = StringUtils.escapeJson(list.get(n).getMail());
				String weixin = StringUtils.escapeJson(list.get(n).getWeixin());
				String qq = StringUtils.escapeJson(list.get(n).getQQ());
				if (n == list.size() - 1) {
					json = new StringBuilder().append(json).append("{\"name\":\"").append(name).append("\",\"tel\":\"").append(tel).append("\",\"landline\":\"").append(landline).append("\",\"fax\":\"").append(fax).append("\",\"mail\":\"").append(mail).append("\",\"weixin\":\"").append(weixin).append("\",\"QQ\":\"").append(qq).append("\"}").toString();
				}
				else {
					json = new StringBuilder().append(json).append("{\"name\":\"").append(name).append("\",\"tel\":\"").append(tel).append("\",\"landline\":\"").append(landline).append("\",\"fax\":\"").append(fax).append("\",\"mail\":\"").append(mail).append("\",\"weixin\":\"").append(weixin).append("\",\"QQ\":\"").append(qq).append("\"}").append(",").toString();
				}
			}
		}
		return "[" + json + "]";
	}
	/**
	 * Wraps each imageList entry in quotes without escaping and joins the entries with commas. For
	 * example, a.jpg and b.jpg give ["a.jpg","b.jpg"], and an empty or null list gives [].
	 */
	private void buildImageJson() {
		imageJson = "";
		if (imageList == null || imageList.isEmpty() || imageList.size() <= 0) {
		}
		else {
			for (int n = 0; n < imageList.size(); n++) {
				String sub = imageList.get(n);
				if (n == imageList.size() - 1) {
					imageJson = new StringBuilder().append(imageJson).append("\"").append(sub).append("\"").toString();
				}
				else {
					imageJson = new StringBuilder().append(imageJson).append("\"").append(sub).append("\"").append(",").toString();
				}
			}
		}
		imageJson = new StringBuilder().append("[").append(imageJson).append("]").toString();
	}
	private void submitProductLeaflet() {
		String image = "";
		String name = "";
		String des = "";
		String price = "";
		String discount = "";
		String state = "";
		String url = "";
		// The JSON building matches buildContentJson. The object keys are written in the order
		// image, name, des, price, discount, url, state.
		contentJson = "";
		if (productList == null || productList.isEmpty() || productList.size() <= 0) {
		}
		else {
			for (int n = 0; n < productList.size(); n++) {
				image = StringUtils.escapeJson(productList.get(n).getImage());
				name = StringUtils.escapeJson(productList.get(n).getName());
				des = StringUtils.escapeJson(productList.get(n).getDescription());
				price = StringUtils.escapeJson(productList.get(n).getPrice());
				discount = StringUtils.escapeJson(productList.get(n).getDiscount());
				state = StringUtils.escapeJson(productList.get(n).getState());
				url = StringUtils.escapeJson(productList.get(n).getUrl());
				if (n == productList.size() - 1) {
					contentJson = new StringBuilder().append(contentJson).append("{\"image\":\"").append(image).append("\",\"name\":\"").append(name).append("\",\"des\":\"").append(des).append("\",\"price\":\"").append(price).append("\",\"discount\":\"").append(discount).append("\",\"url\":\"").append(url).append("\",\"state\":\"").append(state).append("\"}").toString();
				}
				else {
					contentJson = new StringBuilder().append(contentJson).append("{\"image\":\"").append(image).append("\",\"name\":\"").append(name).append("\",\"des\":\"").append(des).append("\",\"price\":\"").append(price).append("\",\"discount\":\"").append(discount).append("\",\"url\":\"").append(url).append("\",\"state\":\"").append(state).append("\"}").append(",").toString();
				}
			}
		}
		contentJson = new StringBuilder().append("[").append(contentJson).append("]").toString();
		// The fifteen arguments are passed by position, so reordering them changes what each slot
		// carries. categoryId is last and contentJson comes just before it.
		ProfileTask2 task = new ProfileTask2(new ShareInfoCallback(this));
		task.execute(uid, tagId, logoUrl, title, subtitle, imageJson, label, summary, location, contactJson, code, codeNum, submitType, contentJson, categoryId);
	}
	/**
	 * Builds contentJson for the preview query only and starts no task. An empty or null
	 * productList gives "[]".
	 */
	private void buildContentJson() {
		String image = "";
		String name = "";
		String des = "";
		String price = "";
		String discount = "";
		String state = "";
		String url = "";
		contentJson = "";
		if (productList == null || productList.isEmpty() || productList.size() <= 0) {
		}
		else {
			for (int n = 0; n < productList.size(); n++) {
				image = StringUtils.escapeJson(productList.get(n).getImage());
				name = StringUtils.escapeJson(productList.get(n).getName());
				des = StringUtils.escapeJson(productList.get(n).getDescription());
				price = StringUtils.escapeJson(productList.get(n).getPrice());
				discount = StringUtils.escapeJson(productList.get(n).getDiscount());
				state = StringUtils.escapeJson(productList.get(n).getState());
				url = StringUtils.escapeJson(productList.get(n).getUrl());
				if (n == productList.size() - 1) {
					contentJson = new StringBuilder().append(contentJson).append("{\"image\":\"").append(image).append("\",\"name\":\"").append(name).append("\",\"des\":\"").append(des).append("\",\"price\":\"").append(price).append("\",\"discount\":\"").append(discount).append("\",\"url\":\"").append(url).append("\",\"state\":\"").append(state).append("\"}").toString();
				}
				else {
					contentJson = new StringBuilder().append(contentJson).append("{\"image\":\"").append(image).append("\",\"name\":\"").append(name).append("\",\"des\":\"").append(des).append("\",\"price\":\"").append(price).append("\",\"discount\":\"").append(discount).append("\",\"url\":\"").append(url).append("\",\"state\":\"").append(state).append("\"}").append(",").toString();
				}
			}
		}
		contentJson = new StringBuilder().append("[").append(contentJson).append("]").toString();
	}
	private void submitVoteLeaflet() {
		String mtitle = "";
		String mlabel= "";
		String mchooseType = "";
		voteJson = "";
		if (themeList == null || themeList.isEmpty() || themeList.size() <= 0) {
		}
		else {
			for (int n = 0; n < themeList.size(); n++) {
				// Only the title is escaped. The option string is inserted without quotes, so it
				// must already be valid JSON. For example, title Lunch, option ["A","B"] and
				// choose type 1 give {"title":"Lunch","option":["A","B"],"choose_type":"1"}.
				mtitle = StringUtils.escapeJson(themeList.get(n).getTitle());
				mlabel = themeList.get(n).getLabel();
				mchooseType = themeList.get(n).getChooseType();
				if (n == themeList.size() - 1) {
					voteJson = new StringBuilder().append(voteJson).append("{\"title\":\"").append(mtitle).append("\",\"option\":").append(mlabel).append(",\"choose_type\":\"").append(mchooseType).append("\"}").toString();
				}
				else {
					voteJson = new StringBuilder().append(voteJson).append("{\"title\":\"").append(mtitle).append("\",\"option\":").append(mlabel).append(",\"choose_type\":\"").append(mchooseType).append("\"},").toString();
				}
			}
		}
		voteJson = new StringBuilder().append("[").append(voteJson).append("]").toString();
		// voteJson takes the slot that contentJson has in the product task, and the other fourteen
		// arguments keep the same positions.
		ItemFetchTask task = new ItemFetchTask(new ShareInfoCallbackV2(this));
		task.execute(uid, tagId, logoUrl, title, subtitle, imageJson, label, summary, location, contactJson, code, codeNum, submitType, voteJson, categoryId);
	}
	/**
	 * Builds voteJson for the preview query in exactly the same way as submitVoteLeaflet, but
	 * starts no task.
	 */
	private void buildVoteJson() {
		String mtitle = "";
		String mlabel= "";
		String mchooseType = "";
		voteJson = "";
		if (themeList == null || themeList.isEmpty() || themeList.size() <= 0) {
		}
		else {
			for (int n = 0; n < themeList.size(); n++) {
				mtitle = StringUtils.escapeJson(themeList.get(n).getTitle());
				mlabel = themeList.get(n).getLabel();
				mchooseType = themeList.get(n).getChooseType();
				if (n == themeList.size() - 1) {
					voteJson = new StringBuilder().append(voteJson).append("{\"title\":\"").append(mtitle).append("\",\"option\":").append(mlabel).append(",\"choose_type\":\"").append(mchooseType).append("\"}").toString();
				}
				else {
					voteJson = new StringBuilder().append(voteJson).append("{\"title\":\"").append(mtitle).append("\",\"option\":").append(mlabel).append(",\"choose_type\":\"").append(mchooseType).append("\"},").toString();
				}
			}
		}
		voteJson = new StringBuilder().append("[").append(voteJson).append("]").toString();
	}
	/**
	 * Appends the labels of the flags that are on in a fixed order, putting a comma before each
	 * label except the first. With only contact person and mobile on, the result is ["联系人","手机"];
	 * with none on, it is "[]".
	 */
	private void buildChooseWayJson() {
		chooseWayJson = "";
		if (contactPersonOn) {
			chooseWayJson = "\"联系人\"";
		}
		if (phoneOn) {
			if (chooseWayJson != null && chooseWayJson.length() > 0) {
				chooseWayJson = new StringBuilder().append(chooseWayJson).append(",\"联系电话\"").toString();
			}
			else {
				chooseWayJson = new StringBuilder().append(chooseWayJson).append("\"联系电话\"").toString();
			}
		}
		if (mobileOn) {
			if (chooseWayJson != null && chooseWayJson.length() > 0) {
				chooseWayJson = new StringBuilder().append(chooseWayJson).append(",\"手机\"").toString();
			}
			else {
				chooseWayJson = new StringBuilder().append(chooseWayJson).append("\"手机\"").toString();
			}
		}
		if (faxOn) {
			if (chooseWayJson != null && chooseWayJson.length() > 0) {
				chooseWayJson = new StringBuilder().append(chooseWayJson).append(",\"传真\"").toString();
			}
			else {
				chooseWayJson = new StringBuilder().append(chooseWayJson).append("\"传真\"").toString();
			}
		}
		if (mailOn) {
			if (chooseWayJson != null && chooseWayJson.length() > 0) {
				chooseWayJson = new StringBuilder().append(chooseWayJson).append(",\"邮件\"").toString();
			}
			else {
				chooseWayJson = new StringBuilder().append(chooseWayJson).append("\"邮件\"").toString();
			}
		}
		if (weixinOn) {
			if (chooseWayJson != null && chooseWayJson.length() > 0) {
				chooseWayJson = new StringBuilder().append(chooseWayJson).append(",\"微信\"").toString();
			}
			else {
				chooseWayJson = new StringBuilder().append(chooseWayJson).append("\"微信\"").toString();
			}
		}
		if (qqOn) {
			if (chooseWayJson != null && chooseWayJson.length() > 0) {
				chooseWayJson = new StringBuilder().append(chooseWayJson).append(",\"QQ\"").toString();
			}
			else {
				chooseWayJson = new StringBuilder().append(chooseWayJson).append("\"QQ\"").toString();
			}
		}
		chooseWayJson = new StringBuilder().append("[").append(chooseWayJson).append("]").toString();
	}
	private void submitActivityLeaflet() {
		// chooseWayJson is rebuilt just before the task starts. The 25 positional arguments end
		// with the signup fields followed by categoryId.
		buildChooseWayJson();
		DetailFetchTask task = new DetailFetchTask(new ShareInfoCallbackV3(this));
		task.execute(uid, tagId, logoUrl, title, subtitle, imageJson, label, summary, location, contactJson, code, 
				codeNum, submitType, address, provinceId, cityId, districtId, startTime, chooseWayJson, fee, activityDes, contacts, contactTel, endTime, categoryId);
	}
	private void refreshChooseWay() {
		buildChooseWayJson();
	}
	/**
	 * Splits a string such as ["a","b","c"] by fixed offsets. It assumes each item is wrapped in
	 * quotes with no space after the commas and no comma inside an item. "[]" gives an empty list
	 * and ["a"] gives one item.
	 */
	private ArrayList<String> parseImageList(String json) {
		ArrayList<String> list = new ArrayList<String>();
		int index1 = 1;
		int index2 = 0;
		int lastIndex = 0;
		index2 = json.length() - 1;
		if (!json.contains(",")) {
			if (index2 > 1) {
				String sub1 = json.substring(2, index2 - 1);
				if (sub1 != null) {
					list.add(sub1);
				}
			}
		}
		else {
			// For ["a","b","c"]: lastIndex is 8. The first pass takes "a" between offsets 2 and 3;
			// the second reaches comma 8, takes "b", and then takes "c" after the last comma,
			// ending the loop.
			lastIndex = json.lastIndexOf(",");
			while (index1 < index2) {
				int commaIndex = json.indexOf(",", index1);
				String sub = json.substring(index1 + 1, commaIndex - 1);
				if (sub != null && sub.length() > 0) {
					list.add(sub);
				}
				index1 = commaIndex + 1;
				if (commaIndex == lastIndex) {
					String sub2 = json.substring(commaIndex + 2, index2 - 1);
					if (sub2 != null && sub2.length() > 0) {
						list.add(sub2);
					}
					break;
				}
			}
		}
		return list;
	}
	private void showYellowPageImages() {
		// A null list, an empty list or more than five entries hides all five thumbnails and
		// resets each to the placeholder resource.
		if (imageList == null || imageList.isEmpty() || imageList.size() > 5) {
			yellowImage5.setVisibility(View.GONE);
			yellowImage5.setImageResource(2130837537);
			yellowImage4.setVisibility(View.GONE);
			yellowImage4.setImageResource(2130837537);
			yellowImage3.setVisibility(View.GONE);
			yellowImage3.setImageResource(2130837537);
			yellowImage2.setVisibility(View.GONE);
			yellowImage2.setImageResource(2130837537);
			yellowImage1.setVisibility(View.GONE);
			yellowImage1.setImageResource(2130837537);
		}
		else {
			// All five thumbnails are hidden first, and then the cases fall through on purpose.
			// For example, a size of 3 fills thumbnails three, two and one, while four and five
			// stay hidden.
			yellowImage5.setVisibility(View.GONE);
			yellowImage4.setVisibility(View.GONE);
			yellowImage3.setVisibility(View.GONE);
			yellowImage2.setVisibility(View.GONE);
			yellowImage1.setVisibility(View.GONE);
			switch (imageList.size()) {
			case 5:
				displayImage(yellowImage5, imageList.get(4));
				yellowImage5.setVisibility(View.VISIBLE);
			case 4:
				displayImage(yellowImage4, imageList.get(3));
				yellowImage4.setVisibility(View.VISIBLE);
			case 3:
				displayImage(yellowImage3, imageList.get(2));
				yellowImage3.setVisibility(View.VISIBLE);
			case 2:
				displayImage(yellowImage2, imageList.get(1));
				yellowImage2.setVisibility(View.VISIBLE);
			case 1:
				displayImage(yellowImage1, imageList.get(0));
				yellowImage1.setVisibility(View.VISIBLE);
			default:
				break;
			}
		}
	}
	/**
	 * A single Toast is reused, so a new message replaces the one on screen instead of queuing
	 * behind it.
	 */
	void showToast(String info) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		}
		toast.setText(info);
		toast.show();
	}
	@Override
	public boolean handleMessage(Message msg) {
		// Dispatches on arg1, which was set by the share callbacks, and returns false.
		switch (msg.arg1) {
		case MSG_ACTION_CCALLBACK://分享成功
			showToast("分享成功");
			System.out.println("分享回调成功------------");
			break;
		case MSG_CANCEL_NOTIFY://分享取消
			showToast("分享取消");
			break;
		case MSG_TOAST://分享失败
			showToast("分享失败");
			break;
		default:
			break;
		}
		return false;
	}
	/**
	 * A scratch list rebuilt by each refresh method and read by the matching add method.
	 */
	private ArrayList<View> itemViews;
	/**
	 * The leaflet being edited. loadFromIntent sets it to an empty Activity2, and fillFromLeaflet
	 * reads from it.
	 */
	Activity2 leaflet;
	boolean tagMode;
	boolean resultChanged;
	SharedPreferences prefs;
	/**
	 * These are public static, so their values outlive this instance and any class can replace
	 * them. imageList drives the thumbnails and imageJson, and selectedImages holds the image
	 * manager's result.
	 */
	static public ArrayList<String> imageList,selectedImages;
	/**
	 * The region ids are static and are cleared only when a higher region level is picked, so
	 * values from an earlier edit remain until then or until fillFromLeaflet overwrites them.
	 */
	static public String provinceId = "";
	static public String cityId = "";
	static public String districtId = "";
	public static ArrayList<Vote> themeList;
	public static ArrayList<Product> productList;
	static public String pickerTag = "";
	public static ArrayList<BusinessCardContact> contactList;
	/**
	 * Request codes given to startActivityForResult and matched in onActivityResult. The crop,
	 * camera and gallery codes are distinct from the child-screen codes.
	 */
	private static final int ACTIVITY_PICK = 10002;
	private static final int ACTIVITY_TAKEPHOTO = 10001;
	private static final int ACTIVITY_CROP = 10000;
	private static final int ACTIVITY_ADDTHEME = 101;
	private static final int ACTIVITY_PUBLISH_IMAGE = 102;
	private static final int ACTIVITY_ADDPRODUCT = 103;
	private static final int ACTIVITY_MAP = 104;
	private static final int ACTIVITY_CATEGORY_CONNECT = 108;
	private static final int ACTIVITY_CONNECT = 109;
	private static final int ACTIVITY_PICKPROVINCE = 111;
	private static final int ACTIVITY_SIGNUP = 124;
	/**
	 * The "what" values posted to handler by the start-time and end-time clicks.
	 */
	private static final int MSG_PICKSTARTDATE = 0;
	private static final int MSG_PICKENDDATE = 4;
	/**
	 * Dialog ids shared by onCreateDialog and onPrepareDialog.
	 */
	private static final int DIALOG_START_DATE = 1;
	private static final int DIALOG_START_TIME = 3;
	private static final int DIALOG_END_DATE = 5;
	private static final int DIALOG_END_TIME = 7;
	AlertDialog dialog = null;
	/**
	 * Set to 0 by the logo click and to 1 by the image-area click just before the source dialog
	 * opens.
	 */
	int pickSource;
	ImageView yellowImage1;
	Button deleteButton;
	private TextView signupHeaderText;
	private RelativeLayout startTimeLayout;
	private TextView startTimeText,endTimeText;
	private RelativeLayout endTimeLayout;
	private ImageView startTimeArrow,endTimeArrow;
	private EditText addressEdit,activityDesEdit,contactsEdit,contactTelEdit,feeEdit;
	private TextView provinceText,cityText,districtText;
}
