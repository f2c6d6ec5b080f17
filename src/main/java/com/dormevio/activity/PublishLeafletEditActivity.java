/*
 * Drives a form for composing a leaflet and sending it to a server as a vote, product or activity
 * leaflet, or a default kind that reuses the product payload. Click handlers read the form into
 * string fields and hand-build JSON arrays from the static vote, product, contact and image lists.
 * They then either pass everything by position to a submit task, or URL-encode it into a query
 * string for the preview screen. Child screens for themes, products, images, map and region answer
 * through onActivityResult, which updates the lists, ids and views. Photo uploads chain camera or
 * gallery, the system cropper and an upload task, sharing state through imagePath, imageFile and
 * cameraUri.
 */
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

import com.dormevio.common.FileUtils;
import com.dormevio.common.ImageUtils;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.common.StringUtils;
import com.dormevio.model.BusinessCardContact;
import com.dormevio.model.Product;
import com.dormevio.model.Vote;
import com.dormevio.task.SingleDetailTask;
import com.dormevio.task.SubmitActivityLeafletTask;
import com.dormevio.task.SubmitProductLeafletTask;
import com.dormevio.task.SubmitVoteLeafletTask;
import com.dormevio.task.TagFetchTask;
import com.dormevio.view.OnSlideListener;
import com.dormevio.view.SlideView;
import com.dormevio.view.SlipButton;
import com.mob.tools.utils.UIHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 传单编辑
 */
@SuppressLint("HandlerLeak")
public class PublishLeafletEditActivity extends NetBaseActivity implements Handler.Callback,
        View.OnClickListener, PlatformActionListener, OnSlideListener {

    /**
     * Static, so every instance and other screens share one copy. onCreate replaces each list with
     * a new empty one, dropping whatever an earlier instance held. contactList feeds
     * contactsToJson, while voteList and productList feed the JSON builders and the item rows.
     */
    public static ArrayList<BusinessCardContact> contactList;
    /**
     * Receives the list returned by the image list screen under request 102.
     */
    public static ArrayList<String> receivedImages;
    /**
     * Image paths serialized by buildImageListJson and drawn by updateImageViews. The image area
     * opens the source dialog when this list is empty and the image list screen otherwise.
     */
    public static ArrayList<String> imageList;
    public static ArrayList<Vote> voteList;
    public static ArrayList<Product> productList;

    /**
     * Ids of the chosen province, city and district, set from the region picker's result. Choosing
     * a province clears cityId and districtId, and choosing a city clears districtId, so a lower
     * level never keeps an id from an old parent.
     */
    public static String provinceId = "";
    public static String cityId = "";
    public static String districtId = "";
    /**
     * Which level the region picker was opened for: "0" province, "1" city, "2" district.
     * onActivityResult reads it to decide which label and id the returned value belongs to.
     */
    public static String regionLevel = "";

    /**
     * Default shared preferences, read for UID in onCreate and loadTag and for the map coordinates
     * after request 104.
     */
    SharedPreferences prefs = null;
    /**
     * Set to 0 by the photo pick area and to 1 by an empty image list, just before the image
     * source dialog opens.
     */
    int imageSlot;
    int selectedIndex;
    int clickCount;

    /* ----- UI Views ----- */
    private ImageView backButton;
    private TextView submitButton;
    private TextView previewButton;
    private EditText titleEdit;
    private EditText subtitleEdit;
    private EditText labelEdit;
    private EditText summaryEdit;
    private EditText addressEdit;

    // 消息切换
    private RelativeLayout voteTabLayout;
    private RelativeLayout productTabLayout;
    private RelativeLayout activityTabLayout;
    private TextView voteTabText;
    private TextView productTabText;
    private TextView activityTabText;
    private ImageView voteTabIcon;
    private ImageView productTabIcon;
    private ImageView activityTabIcon;

    // 投票
    private LinearLayout voteContainer;
    private LinearLayout voteItemsLayout;
    private TextView addThemeButton;
    private ArrayList<View> itemViews;

    // 商品
    private LinearLayout productLayout;
    private LinearLayout productItemsLayout;
    private TextView addProductButton;

    // 活动
    private LinearLayout activityLayout;
    private EditText contactNameEdit;
    private EditText contactTelEdit;
    private EditText feeEdit;
    private EditText activityDescEdit;
    SlipButton slipButton;

    // 商家联系
    private RelativeLayout connectLayout;
    private RelativeLayout contactNameToggle;
    private RelativeLayout phoneToggle;
    private RelativeLayout mobileToggle;
    private RelativeLayout faxToggle;
    private RelativeLayout mailToggle;
    private RelativeLayout weixinToggle;
    private RelativeLayout qqToggle;

    private ImageView contactNameCheck;
    private ImageView phoneCheck;
    private ImageView mobileCheck;
    private ImageView faxCheck;
    private ImageView mailCheck;
    private ImageView weixinCheck;
    private ImageView qqCheck;

    /**
     * These flags decide which contact kinds buildContactJson puts into chooseWay. The two that
     * start true match the check icons bindViews makes visible, so a flag and its icon must always
     * change together.
     */
    private Boolean contactNameChecked = true;
    private Boolean phoneChecked = false;
    private Boolean mobileChecked = true;
    private Boolean faxChecked = false;
    private Boolean mailChecked = false;
    private Boolean weixinChecked = false;
    private Boolean qqChecked = false;

    // 所属地区
    private TextView provinceText;
    private TextView cityText;
    private TextView districtText;

    // 黄页图片
    private RelativeLayout yellowPageLayout;
    ImageView photoPickIcon;
    ImageView photoView1;
    private ImageView photoView2;
    private ImageView photoView3;
    private ImageView photoView4;
    private ImageView photoView5;
    private RelativeLayout photoPickLayout;

    // 开始时间
    private RelativeLayout startTimeLayout;
    private TextView startTimeText;
    /**
     * Current start picker values. The month is zero-based, as Calendar and DatePickerDialog use
     * it, so formatting adds 1.
     */
    int startYear; // 開始年
    int startMonth; // 開始月
    int startDay; // 開始日
    int startHour; // 開始時
    int startMinute; // 開始分
    /**
     * Formatted date and time parts, joined with a space into activityTime. Each update keeps the
     * last value of the other part, so changing only the date keeps the chosen time.
     */
    private String startDate;
    private String startTime;

    // 结束时间
    private RelativeLayout endTimeLayout;
    private TextView endTimeText;
    /**
     * End picker values, with the same zero-based month as the start fields.
     */
    int endYear; // 結束年
    int endMonth; // 結束月
    int endDay; // 結束日
    int endHour; // 結束時
    int endMinute; // 結束分
    /**
     * Joined into endTime in the same way that startDate and startTime form activityTime.
     */
    private String endDate;
    private String endTimeValue;

    // 活动地点
    private RelativeLayout mapLayout;

    // Context
    Context context;

    /* ----- Variables ----- */
    // Toast
    private Toast toast;

    // 文件路径
    private String imagePath;
    /**
     * Together with imagePath, names the file the camera or the cropper writes to. createCameraUri
     * and createCropOutputUri overwrite both, and handleCapturedImage and checkAndUpload read them
     * after the crop returns.
     */
    private File imageFile;

    // 存储拍照图片
    private Uri cameraUri;
    /**
     * Replaced by each of the two Uri builders. cameraUri is set only by createCameraUri, and
     * onActivityResult hands it to the cropper under request 10001.
     */
    private Uri outputUri;

    // 日期时间选择对象：0开始时间，1结束时间
    int pickerTarget = 0;

    // Input method manager
    private InputMethodManager inputMethodManager;

    // 预览页地址
    private String previewTagUrl = "http://api.example/index.php/leaflets/see_manage";

    // Slide view
    private SlideView openSlideView;

    // 用户id
    String uid;

    // 信息类别：1投票，2商品，3活动，4默认
    private int leafletType = 4;

    // 启动时传入的tag
    String tag = "";
    // 分享内容
    String shareTitle = "示例应用";
    /**
     * Share link values. onCreate replaces shareUrl with the launching intent's tag_url extra and
     * writes these values into preferences.
     */
    String shareTitleUrl = "http://cdn.sample.example/upload/2015-06/11/thumb_photo_pic20150611103936.jpg";
    String shareUrl = "http://cdn.sample.example/upload/2015-06/11/thumb_photo_pic20150611103936.jpg";

    // 信息文本
    String title = "";
    /**
     * Leaflet fields passed by position to the submit tasks and named in the preview query. title,
     * subtitle, label and summary are reread from their edit boxes on each submit or preview
     * click.
     */
    String logo = "";
    String subtitle = "";
    String imageJson = "";
    String label = "";
    String summary = "";
    String map = "";
    String contact = "";
    String reservedM = "";
    String reservedN = "";
    String reservedO = "";
    String reservedP = "";
    String reservedQ = "";
    String reservedR = "";
    String reservedS = "";
    String code = "0";

    String codeNum = "";

    String password = "";
    String confirmPassword = "";
    String verifyPassword = "";

    /**
     * Set by the submit and preview clicks: "1" for product, "2" for vote, "3" for activity, "4"
     * when no tab is selected.
     */
    String type = "";
    /**
     * JSON array text rebuilt from productList before each product submit or preview.
     */
    String contentListJson = "";
    String reservedX = "";
    String reservedY = "";
    String reservedZ = "";
    String reservedA = "";
    String reservedB = "";
    String reservedC = "";
    String reservedD = "";
    /**
     * JSON array text rebuilt from voteList before each vote submit or preview.
     */
    String voteListJson = "";
    String reservedF = "";
    String reservedG = "";
    String reservedH = "";

    // 详细地址
    String address = "";

    // 活动开始时间
    String activityTime = "";

    // 活动结束时间
    String endTime = "";

    // 联系方式：如联系人、电话等
    String chooseWay = "";

    // 活动联系人
    String contactName = "";

    // 活动联系电话
    String contactTel = "";

    // 活动费用
    String fee = "";

    // 活动详情
    String activityDesc = "";

    // 图片
    private Bitmap bitmap = null;

    boolean dragMode = false;

    // 当前弹出的输入对话框
    AlertDialog dialog = null;

    /**
     * One date listener and one time listener serve both the start and end pickers.
     * updateStartDate and updateStartTime branch on pickerTarget to know which set of fields to
     * write.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new LeafletDateSetListener(this);

    /**
     * Receives the what codes 0 and 4, posted by the start and end time clicks.
     */
    Handler dialogHandler = new DialogHandler(this);

    private TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickListener(this);

    /* ================ Implementation points ================ */

    /**
     * 联系人Array转化为json
     * 
     * @param contactList
     * @return
     */
    private String contactsToJson(ArrayList<BusinessCardContact> contactList) {
        // Builds the array by concatenation. Each contact becomes an object with name, tel,
        // landline, fax, mail, weixin and QQ keys, each value passed through
        // StringUtils.escapeJson. Two contacts give [{...},{...}], and a null or empty list still
        // yields [] because the brackets are added after the loop.
        String contactListJson = "";
        if (contactList != null && !contactList.isEmpty() && contactList.size() > 0) {
            for (int i = 0; i < contactList.size(); i++) {
                String name = StringUtils.escapeJson(contactList.get(i).getName());
                String tel = StringUtils.escapeJson(contactList.get(i).getTel());
                String landline = StringUtils.escapeJson(contactList.get(i).getLandline());
                String fax = StringUtils.escapeJson(contactList.get(i).getFax());
                String mail = StringUtils.escapeJson(contactList.get(i).getMail());
                String weixin = StringUtils.escapeJson(contactList.get(i).getWeixin());
                String qq = StringUtils.escapeJson(contactList.get(i).getQq());

                // Only the last object has no trailing comma. The other branch is the same apart
                // from that comma, so any change to the keys must be made in both.
                if (i == contactList.size() - 1) {
                    contactListJson = contactListJson + "{\"name\":\"" + name + "\","
                            + "\"tel\":\"" + tel + "\"," + "\"landline\":\"" + landline + "\","
                            + "\"fax\":\"" + fax + "\"," + "\"mail\":\"" + mail + "\","
                            + "\"weixin\":\"" + weixin + "\"," + "\"QQ\":\"" + qq + "\"" + "}";
                } else {
                    contactListJson = contactListJson + "{\"name\":\"" + name + "\","
                            + "\"tel\":\"" + tel + "\"," + "\"landline\":\"" + landline + "\","
                            + "\"fax\":\"" + fax + "\"," + "\"mail\":\"" + mail + "\","
                            + "\"weixin\":\"" + weixin + "\"," + "\"QQ\":\"" + qq + "\"" + "},";
                }
            }
        }
        contactListJson = "[" + contactListJson + "]";
        return contactListJson;
    }

    /**
     * 启动系统裁剪
     * 
     * @param photoUri
     */
    private void startCrop(Uri photoUri) {
        // 裁剪图片
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Launches the system crop action on the given image with request 10000 and writes the
        // result to a new file from createCropOutputUri. That call also sets imagePath and
        // imageFile, which handleCapturedImage reads when the crop returns.
        intent.setDataAndType(photoUri, "image/*");

        // 裁剪图片存储位置
        Uri saveUri = createCropOutputUri(photoUri);
        // 生成失败返回
        if (saveUri == null || saveUri.equals("")) {
            // No output location means the storage check or the path lookup failed and a toast is
            // already showing, so no crop is started.
            return;
        } else {
            // 保存地址
            intent.putExtra(MediaStore.EXTRA_OUTPUT, saveUri);
        }

        // 指定比例为1:1
        intent.putExtra("crop", "true");
        // Fixed 1:1 aspect and an output size from ImageUtils, with scaling enabled so smaller
        // images are enlarged to that size.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", ImageUtils.OUTPUT_WIDTH);
        intent.putExtra("outputY", ImageUtils.OUTPUT_HEIGHT);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);

        startActivityForResult(intent, 10000);
    }

    /**
     * 显示Toast
     * 
     * @param text
     */
    void showToast(String text) {
        // One Toast is created lazily and reused, so a new message replaces the text on screen
        // instead of queuing another toast. onStop cancels it.
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG); // 显示时间较长
        }
        toast.setText(text);
        toast.show();
    }

    /**
     * 一键分享
     */
    final void showShareDialog(boolean slient, String platformToShare, boolean useThumnail) {
        // Configures a one-key share panel with this activity as callback, so the outcome arrives
        // in onComplete, onError or onCancel. When useThumnail is false, the image comes from
        // shareUrl. When platformToShare is null, no platform is preset and the full grid appears.
        OnekeyShare oks = new OnekeyShare();
        oks.setCallback(this);

        // title标题
        oks.setTitle(shareTitle);
        // 标题的网络链接
        oks.setTitleUrl(shareTitleUrl);

        // 不使用缩略图时设置图片地址
        if (!useThumnail) {
            oks.setImagePath("");
            oks.setImageUrl(shareUrl);

        }
        oks.setUrl(shareUrl);
        oks.setFilePath("");
        oks.setComment("");

        // 是否直接分享
        oks.setSilent(slient);
        oks.setShareFromQQAuthSupport(false);

        oks.setTheme(OnekeyShareTheme.CLASSIC);

        // 分享的平台
        if (platformToShare != null) {
            oks.setPlatform(platformToShare);
        }

        oks.setDialogMode();

        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setShareContentCustomizeCallback(new ShareCustomizer());

        // 去除某些平台
        oks.addHiddenPlatform(Renren.NAME);

        // 在九宫格设置自定义的图标
        oks.setCustomerLogo(BitmapFactory.decodeResource(this.getResources(), 2130837606),
                BitmapFactory.decodeResource(this.getResources(), 2130837606), "人人网",
                new RenrenShareClickListener3(this));

        // Before showing, one built-in platform is hidden and a custom grid entry with its own
        // icon and click listener is added. The panel opens with the activity context.
        oks.show(context);
    }

    /**
     * 创建裁剪图片存储位置
     * 
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    private Uri createCropOutputUri(Uri photoUri) {
        // Returns a file Uri in ImageUtils.IMAGE_DIR named photo_pic plus a yyyyMMddHHmmss stamp
        // and the source file's extension, with jpg as the default; a .png source gives photo_pic,
        // the stamp, then .png. It returns null with a toast when external storage is not mounted
        // or the source path cannot be resolved.
        Uri cropOutputUri = null;
        // 判断sdcard是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File imgDirPath = new File(ImageUtils.IMAGE_DIR);
            if (!imgDirPath.exists()) {
                imgDirPath.mkdirs();
            }

            // 获取不同的时间戳文件名
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String timeStamp = timeStampFormat.format(new Date());

            // 判断图片路径，若为空则再次尝试获取路径
            String realPathFromURI = ImageUtils.getPathFromUri(photoUri);
            // If the Uri-only lookup gives nothing, the lookup that also takes this activity is
            // tried.
            if (StringUtils.isEmpty(realPathFromURI)) {
                realPathFromURI = ImageUtils.getPathFromUri(this, photoUri);
            }

            // Only null counts as failure here.
            if (realPathFromURI == null) {
                showToast("存储空间不足，请删除多余的图片");
                return null;
            } else {
                String filePostfix = FileUtils.getFileExtension(realPathFromURI);
                if (StringUtils.isEmpty(filePostfix)) {
                    filePostfix = "jpg";
                }

                String filename = "photo_pic" + timeStamp + "." + filePostfix;
                // These assignments are shared state. handleCapturedImage later checks imagePath
                // and imageFile, so they must point at the crop output before the crop activity
                // starts.
                imagePath = ImageUtils.IMAGE_DIR + filename;
                imageFile = new File(imagePath);

                outputUri = Uri.fromFile(imageFile);
                cropOutputUri = outputUri;
            }
        } else {
            showToast("无法保存上传的图片，请检查SD卡是否挂载");
        }

        return cropOutputUri;
    }

    /**
     * 上传图片到服务器
     * 
     * @param filePath
     */
    private void uploadImage(String filePath) {
        // Wraps the path in a one-element array for the task's execute call, then starts
        // SingleDetailTask with UploadImageCallback2 bound to this activity.
        String[] imageInfo = new String[1];
        imageInfo[0] = filePath;

        SingleDetailTask fetchSingleDataTask = new SingleDetailTask(
                new UploadImageCallback2(this));
        fetchSingleDataTask.execute(imageInfo);
    }

    /**
     * 初始化视图组件
     */
    private void bindViews() {
        // Header
        backButton = (ImageView) findViewById(2131361812);
        // Binds every widget by resource id and registers this activity as click listener for the
        // header buttons, tabs, contact toggles, region labels, image areas and time rows. onClick
        // switches on the same ids, so a new clickable widget needs both a listener here and a
        // case there.
        backButton.setOnClickListener(this);

        submitButton = (TextView) findViewById(2131361856);
        submitButton.setOnClickListener(this);

        previewButton = (TextView) findViewById(2131361855);
        previewButton.setOnClickListener(this);

        // Theme
        titleEdit = (EditText) findViewById(2131362015);
        subtitleEdit = (EditText) findViewById(2131362018);
        labelEdit = (EditText) findViewById(2131362021);
        summaryEdit = (EditText) findViewById(2131361873);

        slipButton = (SlipButton) findViewById(2131362035);
        // The slip button reports its changes to SlipChangeListener, not to onClick.
        slipButton.setOnChangedListener(new SlipChangeListener(this));
        //connectLayout
        connectLayout = (RelativeLayout) findViewById(2131362031);
        connectLayout.setOnClickListener(this);
        
        // 活动地点
        mapLayout = (RelativeLayout) findViewById(2131361905);
        mapLayout.setOnClickListener(this);

        // Message Tab
        voteTabLayout = (RelativeLayout) findViewById(2131362037);
        voteTabLayout.setOnClickListener(this);

        productTabLayout = (RelativeLayout) findViewById(2131362040);
        productTabLayout.setOnClickListener(this);

        activityTabLayout = (RelativeLayout) findViewById(2131362043);
        activityTabLayout.setOnClickListener(this);

        voteTabText = (TextView) findViewById(2131362039);
        productTabText = (TextView) findViewById(2131362042);
        activityTabText = (TextView) findViewById(2131362045);

        voteTabIcon = (ImageView) findViewById(2131362038);
        productTabIcon = (ImageView) findViewById(2131362041);
        activityTabIcon = (ImageView) findViewById(2131362044);

        // Vote tab
        voteContainer = (LinearLayout) findViewById(2131362046);
        addThemeButton = (TextView) findViewById(2131362165);
        addThemeButton.setOnClickListener(this);
        voteItemsLayout = (LinearLayout) findViewById(2131362166);

        // Product tab
        productLayout = (LinearLayout) findViewById(2131362047);
        addProductButton = (TextView) findViewById(2131362163);
        addProductButton.setOnClickListener(this);
        productItemsLayout = (LinearLayout) findViewById(2131362164);

        // Activity tab
        contactNameEdit = (EditText) findViewById(2131362191);
        contactTelEdit = (EditText) findViewById(2131362194);
        feeEdit = (EditText) findViewById(2131362197);
        activityDescEdit = (EditText) findViewById(2131362201);
        activityLayout = (LinearLayout) findViewById(2131362048);

        addressEdit = (EditText) findViewById(2131361904);

        // Contact
        contactNameToggle = (RelativeLayout) findViewById(2131362168);
        contactNameToggle.setOnClickListener(this);

        contactNameCheck = (ImageView) findViewById(2131362169);
        // The name and mobile check icons are made visible to match the true defaults of their
        // flags.
        contactNameCheck.setVisibility(View.VISIBLE);

        phoneToggle = (RelativeLayout) findViewById(2131362171);
        phoneToggle.setOnClickListener(this);

        phoneCheck = (ImageView) findViewById(2131362172);

        mobileToggle = (RelativeLayout) findViewById(2131362174);
        mobileToggle.setOnClickListener(this);

        mobileCheck = (ImageView) findViewById(2131362175);
        mobileCheck.setVisibility(View.VISIBLE);

        faxToggle = (RelativeLayout) findViewById(2131362177);
        faxToggle.setOnClickListener(this);

        faxCheck = (ImageView) findViewById(2131362178);

        mailToggle = (RelativeLayout) findViewById(2131362180);
        mailToggle.setOnClickListener(this);

        mailCheck = (ImageView) findViewById(2131362181);

        weixinToggle = (RelativeLayout) findViewById(2131362183);
        weixinToggle.setOnClickListener(this);

        weixinCheck = (ImageView) findViewById(2131362184);

        qqToggle = (RelativeLayout) findViewById(2131362186);
        qqToggle.setOnClickListener(this);

        qqCheck = (ImageView) findViewById(2131362187);

        // 省市区
        provinceText = (TextView) findViewById(2131361900);
        provinceText.setOnClickListener(this);

        cityText = (TextView) findViewById(2131361901);
        cityText.setOnClickListener(this);

        districtText = (TextView) findViewById(2131361902);
        districtText.setOnClickListener(this);

        // Photo pick
        photoPickLayout = (RelativeLayout) findViewById(2131361867);
        photoPickLayout.setOnClickListener(this);

        photoPickIcon = (ImageView) findViewById(2131361870);

        // 黄页图片
        yellowPageLayout = (RelativeLayout) findViewById(2131362022);
        yellowPageLayout.setOnClickListener(this);

        photoView1 = (ImageView) findViewById(2131362026);
        photoView2 = (ImageView) findViewById(2131362027);
        photoView3 = (ImageView) findViewById(2131362028);
        photoView4 = (ImageView) findViewById(2131362029);
        photoView5 = (ImageView) findViewById(2131362030);

        // 开始时间
        startTimeLayout = (RelativeLayout) findViewById(2131362204);
        startTimeLayout.setOnClickListener(this);
        startTimeText = (TextView) findViewById(2131362055);

        // 结束时间
        endTimeLayout = (RelativeLayout) findViewById(2131362100);
        endTimeLayout.setOnClickListener(this);
        endTimeText = (TextView) findViewById(2131362203);
    }

    private void checkAndUpload(String path) {
        // Uploads only when path is non-empty and imageFile exists. The existence check uses
        // imageFile rather than path, so both must name the same file, as createCropOutputUri and
        // createCameraUri arrange.
        if (!(StringUtils.isEmpty(path) || !imageFile.exists())) {
            uploadImage(path);
        } else {
            showToast("图像不存在，上传失败！");
        }
    }

    final void loadTag(String tagId) {
        // Rereads UID from preferences before each fetch, so a login change after onCreate is
        // picked up. The tag id goes to the callback, not to the task.
        uid = prefs.getString("UID", "");
        TagFetchTask fetchTagTask = new TagFetchTask(new XufeiCallback(this, tagId));
        fetchTagTask.execute(uid);
    }

    /**
     * 刷新投票内容
     */
    final void refreshVoteItems() {
        // Rebuilds the vote rows from scratch: it clears the container, makes a view for each
        // non-null vote, and appends them with addVoteViews. Skipped nulls do not renumber the
        // rows, so the index given to the listeners is still the position in voteList. itemViews
        // is shared with refreshProductItems and holds whichever list was built last.
        itemViews = new ArrayList<View>();
        if (voteItemsLayout.getChildCount() != 0) {
            voteItemsLayout.removeAllViews();
        }

        // A null or empty list leaves the container empty after the clear.
        if (voteList != null && voteList.size() > 0) {
            for (int index = 0; index < voteList.size(); index++) {
                if (voteList.get(index) == null) {
                    continue;
                }
                itemViews.add(createVoteView(voteList.get(index), index));
            }
            addVoteViews();
        }
    }

    /**
     * 刷新商品内容
     */
    final void refreshProductItems() {
        // Same rebuild for products, with dividers added by addProductViews. Each row's SlideView
        // is also stored on its Product.
        itemViews = new ArrayList<View>();
        if (productItemsLayout.getChildCount() != 0) {
            productItemsLayout.removeAllViews();
        }

        if (productList != null && productList.size() > 0) {
            for (int index = 0; index < productList.size(); index++) {
                if (productList.get(index) == null) {
                    continue;
                }
                itemViews.add(createProductView(productList.get(index), index));
            }
            addProductViews();
        }
    }

    /**
     * 隐藏键盘
     */
    final void hideKeyboard() {
        // Hides the keyboard from the focused view's window. Without a focused view or window
        // token there is nothing to hide and the call is skipped. Flag 0 hides the keyboard
        // however it was opened.
        if (inputMethodManager != null && getCurrentFocus() != null
                && getCurrentFocus().getApplicationWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), 0);
        }
    }

    /**
     * 生成图片列表Json
     */
    private void buildImageListJson() {
        // Turns imageList into a JSON array of quoted strings, with commas only between items:
        // ["a.jpg","b.jpg"]. A null or empty list gives [].
        imageJson = "";

        if (imageList != null && !imageList.isEmpty() && imageList.size() > 0) {
            for (int photoIndex = 0; photoIndex < imageList.size(); photoIndex++) {

                // This local shadows the imagePath field, so the photo output path is not touched.
                String imagePath = imageList.get(photoIndex);

                if (photoIndex == imageList.size() - 1) {
                    imageJson = imageJson + "\"" + imagePath + "\"";
                } else {
                    imageJson = imageJson + "\"" + imagePath + "\"" + ",";
                }
            }
        }

        imageJson = "[" + imageJson + "]";
    }

    /**
     * 提交商品类传单
     */
    private void submitProduct() {
        // Builds contentListJson from productList, one object per product with image, name, des,
        // price, discount, url and state keys, all escaped. It then starts the product submit task
        // with fourteen strings in a fixed order. imageJson, the text fields and contact must
        // already be filled by the caller, as the submit click does.
        contentListJson = "";

        if (productList != null && !productList.isEmpty() && productList.size() > 0) {
            for (int dataIndex = 0; dataIndex < productList.size(); dataIndex++) {

                String productImage = StringUtils.escapeJson(productList.get(dataIndex).getImage());
                String productName = StringUtils.escapeJson(productList.get(dataIndex).getName());
                String productDesc = StringUtils.escapeJson(productList.get(dataIndex).getDescription());
                String productPrice = StringUtils.escapeJson(productList.get(dataIndex).getPrice());
                String productDiscount = StringUtils.escapeJson(productList.get(dataIndex).getDiscount());
                String productState = StringUtils.escapeJson(productList.get(dataIndex).getState());
                String productUrl = StringUtils.escapeJson(productList.get(dataIndex).getUrl());

                if (dataIndex == productList.size() - 1) {
                    contentListJson = contentListJson + "{\"image\":\"" + productImage + "\","
                            + "\"name\":\"" + productName + "\"," + "\"des\":\"" + productDesc
                            + "\"," + "\"price\":\"" + productPrice + "\"," + "\"discount\":\""
                            + productDiscount + "\"," + "\"url\":\"" + productUrl + "\","
                            + "\"state\":\"" + productState + "\"" + "}";
                } else {
                    contentListJson = contentListJson + "{\"image\":\"" + productImage + "\","
                            + "\"name\":\"" + productName + "\"," + "\"des\":\"" + productDesc
                            + "\"," + "\"price\":\"" + productPrice + "\"," + "\"discount\":\""
                            + productDiscount + "\"," + "\"url\":\"" + productUrl + "\","
                            + "\"state\":\"" + productState + "\"" + "},";
                }
            }
        }

        contentListJson = "[" + contentListJson + "]";

        SubmitProductLeafletTask submitLeafletTask = new SubmitProductLeafletTask(
                new LeafletPublishCallback(this));

        // The task reports to LeafletPublishCallback. tag is the value that came with the
        // launching intent.
        submitLeafletTask.execute(uid, logo, title, subtitle,
                imageJson, label, summary, map, contact, code, codeNum, type, contentListJson, tag);
    }

    /**
     * 生成商品类json
     */
    private void buildProductJson() {
        // Same product serialization as in submitProduct but without sending, for the preview
        // query. The two copies must change together.
        contentListJson = "";

        if (productList != null && !productList.isEmpty() && productList.size() > 0) {
            for (int dataIndex = 0; dataIndex < productList.size(); dataIndex++) {

                String productImage = StringUtils.escapeJson(productList.get(dataIndex).getImage());
                String productName = StringUtils.escapeJson(productList.get(dataIndex).getName());
                String productDesc = StringUtils.escapeJson(productList.get(dataIndex).getDescription());
                String productPrice = StringUtils.escapeJson(productList.get(dataIndex).getPrice());
                String productDiscount = StringUtils.escapeJson(productList.get(dataIndex).getDiscount());
                String productState = StringUtils.escapeJson(productList.get(dataIndex).getState());
                String productUrl = StringUtils.escapeJson(productList.get(dataIndex).getUrl());

                if (dataIndex == productList.size() - 1) {
                    contentListJson = contentListJson + "{\"image\":\"" + productImage + "\","
                            + "\"name\":\"" + productName + "\"," + "\"des\":\"" + productDesc
                            + "\"," + "\"price\":\"" + productPrice + "\"," + "\"discount\":\""
                            + productDiscount + "\"," + "\"url\":\"" + productUrl + "\","
                            + "\"state\":\"" + productState + "\"" + "}";
                } else {
                    contentListJson = contentListJson + "{\"image\":\"" + productImage + "\","
                            + "\"name\":\"" + productName + "\"," + "\"des\":\"" + productDesc
                            + "\"," + "\"price\":\"" + productPrice + "\"," + "\"discount\":\""
                            + productDiscount + "\"," + "\"url\":\"" + productUrl + "\","
                            + "\"state\":\"" + productState + "\"" + "},";
                }
            }
        }

        contentListJson = "[" + contentListJson + "]";
    }

    /**
     * 提交投票类传单
     */
    private void submitVote() {
        // Serializes voteList as objects with title, option and choose_type, then starts the vote
        // submit task with PublishCallback. The title is escaped, but the option goes in without
        // quotes, so each vote's label must already be JSON text such as an array. choose_type is
        // quoted but not escaped.
        voteListJson = "";

        if (voteList != null && !voteList.isEmpty() && voteList.size() > 0) {
            for (int dataIndex = 0; dataIndex < voteList.size(); dataIndex++) {
                String voteTitle = StringUtils.escapeJson(voteList.get(dataIndex).getTitle());
                String voteOption = voteList.get(dataIndex).getLabel();
                String voteType = voteList.get(dataIndex).getChooseType();

                if (dataIndex == voteList.size() - 1) {
                    voteListJson = voteListJson + "{\"title\":\"" + voteTitle + "\","
                            + "\"option\":" + voteOption + "," + "\"choose_type\":\"" + voteType
                            + "\"" + "}";
                } else {
                    voteListJson = voteListJson + "{\"title\":\"" + voteTitle + "\","
                            + "\"option\":" + voteOption + "," + "\"choose_type\":\"" + voteType
                            + "\"" + "},";
                }
            }
        }

        voteListJson = "[" + voteListJson + "]";

        SubmitVoteLeafletTask submitLeafletTask = new SubmitVoteLeafletTask(new PublishCallback(
                this));

        // Same fourteen-argument order as the product task, with voteListJson in the content
        // position.
        submitLeafletTask.execute(uid, logo, title, subtitle, imageJson, label, summary, map, contact,
                code, codeNum, type, voteListJson, tag);
    }

    /**
     * 生成投票类json
     */
    private void buildVoteJson() {
        // Preview-only copy of the serialization in submitVote, with the same rule for the
        // unquoted option.
        voteListJson = "";

        if (voteList != null && !voteList.isEmpty() && voteList.size() > 0) {
            for (int dataIndex = 0; dataIndex < voteList.size(); dataIndex++) {
                String voteTitle = StringUtils.escapeJson(voteList.get(dataIndex).getTitle());
                String voteOption = voteList.get(dataIndex).getLabel();
                String voteType = voteList.get(dataIndex).getChooseType();

                if (dataIndex == voteList.size() - 1) {
                    voteListJson = voteListJson + "{\"title\":\"" + voteTitle + "\","
                            + "\"option\":" + voteOption + "," + "\"choose_type\":\"" + voteType
                            + "\"" + "}";
                } else {
                    voteListJson = voteListJson + "{\"title\":\"" + voteTitle + "\","
                            + "\"option\":" + voteOption + "," + "\"choose_type\":\"" + voteType
                            + "\"" + "},";
                }
            }
        }

        voteListJson = "[" + voteListJson + "]";
    }

    /**
     * 生成联系方式json
     */
    private void buildContactJson() {

        // Collects the checked contact kinds into chooseWay in a fixed order: name, landline,
        // mobile, fax, mail, weixin, QQ. A comma goes in only when something came before, so the
        // defaults (name and mobile) give ["联系人","手机"] and nothing checked gives [].
        String contactTypes = "";

        // These Boolean flags start with values and are only ever set to true or false, so
        // unboxing them cannot meet null.
        if (contactNameChecked) {
            contactTypes = "\"联系人\"";
        }

        if (phoneChecked) {
            if (contactTypes != null && contactTypes.length() > 0) {
                contactTypes = contactTypes + ",\"联系电话\"";
            } else {
                contactTypes = contactTypes + "\"联系电话\"";
            }
        }

        if (mobileChecked) {
            if (contactTypes != null && contactTypes.length() > 0) {
                contactTypes = contactTypes + ",\"手机\"";
            } else {
                contactTypes = contactTypes + "\"手机\"";
            }
        }

        if (faxChecked) {
            if (contactTypes != null && contactTypes.length() > 0) {
                contactTypes = contactTypes + ",\"传真\"";
            } else {
                contactTypes = contactTypes + "\"传真\"";
            }
        }

        if (mailChecked) {
            if (contactTypes != null && contactTypes.length() > 0) {
                contactTypes = contactTypes + ",\"邮件\"";
            } else {
                contactTypes = contactTypes + "\"邮件\"";
            }
        }

        if (weixinChecked) {
            if (contactTypes != null && contactTypes.length() > 0) {
                contactTypes = contactTypes + ",\"微信\"";
            } else {
                contactTypes = contactTypes + "\"微信\"";
            }
        }

        if (qqChecked) {
            if (contactTypes != null && contactTypes.length() > 0) {
                contactTypes = contactTypes + ",\"QQ\"";
            } else {
                contactTypes = contactTypes + "\"QQ\"";
            }
        }

        chooseWay = "[" + contactTypes + "]";
    }

    /**
     * 提交活动类传单
     */
    private void submitActivity() {

        // Refreshes chooseWay from the current toggles, then passes twenty-four strings in a fixed
        // order to the activity task with RetryPublishCallback. The address, contact name, phone,
        // fee and description must already be read from their edit boxes, as the submit click does
        // first.
        buildContactJson();

        SubmitActivityLeafletTask submitLeafletTask = new SubmitActivityLeafletTask(
                new RetryPublishCallback(this));

        submitLeafletTask.execute(uid, logo, title, subtitle,
                imageJson, label, summary, map, contact, code,
                codeNum, type, address, provinceId,
                cityId, districtId, activityTime, chooseWay, fee, activityDesc, tag,
                contactName, contactTel, endTime);
    }

    /**
     * 生成联系方式Json
     */
    private void prepareContactJson() {
        // Used by the preview path; it only rebuilds chooseWay.
        buildContactJson();
    }

    private void updateImageViews() {
        // For one to five paths, shows one thumbnail per image from photoView1 upward. All five
        // views are hidden first, so a shorter list leaves no stale views. The cases have no break
        // until case 1, so a size of 3 runs cases 3, 2 and 1 and shows views 3, 2 and 1.
        if (imageList != null && !imageList.isEmpty() && imageList.size() <= 5) {
            photoView5.setVisibility(View.GONE);
            photoView4.setVisibility(View.GONE);
            photoView3.setVisibility(View.GONE);
            photoView2.setVisibility(View.GONE);
            photoView1.setVisibility(View.GONE);

            // 从最后一张依次向前显示
            switch (imageList.size()) {
                case 5:
                    displayImage(photoView5, imageList.get(4));
                    photoView5.setVisibility(View.VISIBLE);
                case 4:
                    displayImage(photoView4, imageList.get(3));
                    photoView4.setVisibility(View.VISIBLE);
                case 3:
                    displayImage(photoView3, imageList.get(2));
                    photoView3.setVisibility(View.VISIBLE);
                case 2:
                    displayImage(photoView2, imageList.get(1));
                    photoView2.setVisibility(View.VISIBLE);
                case 1:
                    displayImage(photoView1, imageList.get(0));
                    photoView1.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // A null or empty list, or more than five paths, hides all five views and resets each
            // to the same drawable resource.
            photoView5.setVisibility(View.GONE);
            photoView5.setImageResource(2130837537);

            photoView4.setVisibility(View.GONE);
            photoView4.setImageResource(2130837537);

            photoView3.setVisibility(View.GONE);
            photoView3.setImageResource(2130837537);

            photoView2.setVisibility(View.GONE);
            photoView2.setImageResource(2130837537);

            photoView1.setVisibility(View.GONE);
            photoView1.setImageResource(2130837537);
        }
    }

    /**
     * 弹出两项输入的设置对话框
     */
    final void showPasswordSetDialog() {
        // The dialog is shown before its content is set, because AlertDialog builds its own layout
        // on show; setContentView afterwards replaces it with the custom two-field layout.
        // Touching outside cannot dismiss it. OK goes to PasswordSetListener with both edit boxes,
        // and Cancel to PasswordResetListener.
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false); // Cannot exit by clicking outside
        dialog.show();

        Window window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Clearing FLAG_ALT_FOCUSABLE_IM lets the edit boxes in the custom layout raise the soft
        // keyboard. An AlertDialog built without its own text field otherwise blocks that.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(2130903041);

        EditText editText1 = (EditText) window.findViewById(2131361802);
        EditText editText2 = (EditText) window.findViewById(2131361803);

        Button cancelButton = (Button) window.findViewById(2131361801);
        Button okButton = (Button) window.findViewById(2131361804);

        okButton.setOnClickListener(new PasswordSetListener(this, editText1, editText2));
        cancelButton.setOnClickListener(new PasswordResetListener(this));
    }

    /**
     * 弹出单项输入的验证对话框
     */
    final void showPasswordVerifyDialog() {
        // Same pattern as showPasswordSetDialog, with the single-field layout. OK goes to
        // PasswordVerifyListener with the one edit box, and Cancel to PasswordEnableListener.
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false); // Cannot exit by clicking outside
        dialog.show();

        Window window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(2130903042);

        EditText editText = (EditText) window.findViewById(2131361802);

        Button cancelButton = (Button) window.findViewById(2131361801);
        Button okButton = (Button) window.findViewById(2131361804);

        okButton.setOnClickListener(new PasswordVerifyListener(this, editText));
        cancelButton.setOnClickListener(new PasswordEnableListener(this));
    }

    /**
     * 刷新日期
     */
    final void updateStartDate() {
        // Adds 1 to the zero-based month and pads month and day below 10 with a leading zero, so
        // month index 2 and day 7 give -03-07. The date is then joined with the stored time part
        // and shown. pickerTarget 0 writes the start fields and activityTime; any other value
        // writes the end fields and endTime.
        if (pickerTarget == 0) {
            startDate = new StringBuilder().append(startYear).append("-")
                    .append((startMonth + 1) < 10 ? "0" + (startMonth + 1) : (startMonth + 1)).append("-")
                    .append((startDay < 10) ? "0" + startDay : startDay).toString();

            activityTime = startDate + " " + startTime;
            startTimeText.setText(activityTime);
        } else {
            endDate = new StringBuilder().append(endYear).append("-")
                    .append((endMonth + 1) < 10 ? "0" + (endMonth + 1) : (endMonth + 1)).append("-")
                    .append((endDay < 10) ? "0" + endDay : endDay).toString();

            endTime = endDate + " " + endTimeValue;
            endTimeText.setText(endTime);
        }
    }

    /**
     * 刷新时间
     */
    final void updateStartTime() {
        // Same for the time part: hour 9 and minute 5 give 09:05, placed after the stored date
        // part.
        if (pickerTarget == 0) {
            startTime = new StringBuilder().append((startHour < 10) ? "0" + startHour : startHour)
                    .append(":").append((startMinute < 10) ? "0" + startMinute : startMinute).toString();

            activityTime = startDate + " " + startTime;
            startTimeText.setText(activityTime);
        } else {
            endTimeValue = new StringBuilder().append((endHour < 10) ? "0" + endHour : endHour)
                    .append(":").append((endMinute < 10) ? "0" + endMinute : endMinute).toString();

            endTime = endDate + " " + endTimeValue;
            endTimeText.setText(endTime);
        }
    }

    private void showImageSourceDialog() {
        // Two choices, gallery at index 0 and camera at index 1, handled by DialogChoiceListener,
        // which receives the chosen index.
        CharSequence[] items = new CharSequence[] {
                "手机相册",
                "手机拍照"
        };

        new AlertDialog.Builder(this).setTitle("上传图片")
                .setItems(items, new DialogChoiceListener(this)).create().show();
    }

    /**
     * 从相册选择
     */
    final void pickFromGallery() {
        // 开启系统图库
        Intent intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT);
        // ACTION_GET_CONTENT with an image type and the openable category lets a picker return an
        // image Uri. It comes back under request 10002 and goes straight to the cropper.
        intentFromGallery.addCategory(Intent.CATEGORY_OPENABLE);
        intentFromGallery.setType("image/*");
        startActivityForResult(
                Intent.createChooser(intentFromGallery, "选择图片"),
                10002);
    }

    /**
     * 启动相机
     */
    final void takePhoto() {
        // createCameraUri runs before launch because it sets cameraUri, which onActivityResult
        // uses under request 10001.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createCameraUri());
        startActivityForResult(intent, 10001);
    }

    /**
     * 创建照相输出地址
     * 
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    private Uri createCameraUri() {
        // Same location scheme as createCropOutputUri, but the name is photo_camera plus the stamp
        // with a fixed .jpg, and no source path is needed. Besides returning the Uri, it stores it
        // in outputUri and cameraUri and points imagePath and imageFile at the file. It returns
        // null with a toast when external storage is not mounted.
        Uri cameraOutputUri = null;
        // 判断sdcard是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File imgDirPath = new File(ImageUtils.IMAGE_DIR);
            if (!imgDirPath.exists()) {
                imgDirPath.mkdirs();
            }

            // 获取不同的时间戳文件名
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String timeStamp = sdf.format(new Date());
            String filename = "photo_camera" + timeStamp + ".jpg";
            imagePath = ImageUtils.IMAGE_DIR + filename;
            imageFile = new File(imagePath);

            outputUri = Uri.fromFile(imageFile);
            cameraUri = outputUri;
            cameraOutputUri = outputUri;
        } else {
            showToast("无法保存上传的图片，请检查SD卡是否挂载");
        }

        return cameraOutputUri;
    }

    /**
     * 处理裁剪后的图片
     */
    private void handleCapturedImage() {
        // Runs after the crop returns. When the cropped file exists, it is decoded into bitmap at
        // the ImageUtils output size and then uploaded through checkAndUpload, which repeats the
        // existence check.
        if (StringUtils.isEmpty(imagePath) || !imageFile.exists()) {
            showToast("图像不存在，上传失败");
        } else {
            bitmap = ImageUtils.decodeBitmap(imagePath, ImageUtils.OUTPUT_WIDTH, ImageUtils.OUTPUT_HEIGHT);

            checkAndUpload(imagePath);
        }
    }

    public View createProductView(Product product, int index) {
        // 加载商品卡片布局
        RelativeLayout productCardLayout = (RelativeLayout) getLayoutInflater().inflate(
                2130903113, null);

        // Wraps the inflated product card in a SlideView so it can slide open to show a remove
        // area. onSlideStateChanged keeps only one card open at a time.
        SlideView productCardView = new SlideView(context);
        productCardView.setContentView(productCardLayout);

        ImageView productImage = (ImageView) productCardView.findViewById(2131361943);
        TextView productName = (TextView) productCardView.findViewById(2131362003);
        TextView productDesc = (TextView) productCardView.findViewById(2131362005);
        TextView productDiscount = (TextView) productCardView.findViewById(2131362002);

        TextView productPrice = (TextView) productCardView.findViewById(2131362004);
        // Draws the original price struck through.
        productPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        TextView productLink = (TextView) productCardView.findViewById(2131361998);

        ViewGroup layout = (ViewGroup) productCardView
                .findViewById(2131362249);

        // 滑动监听
        productCardView.setOnSlideListener(this);

        // 名称
        if (product.getName() != null) {
            productName.setText(product.getName());
        }

        // 描述
        if (product.getDescription() != null) {
            productDesc.setText(product.getDescription());
        }

        // 折扣
        if (product.getDiscount() != null) {
            productDiscount.setText(product.getDiscount());
        }

        // 原价
        if (product.getPrice() != null) {
            productPrice.setText(product.getPrice());
        }

        // 图片
        if (product.getImage() != null) {
        	displayImage(productImage, product.getImage());
        }

        // 链接显示条件
        if (product.getUrl() != null && product.getUrl().length() > 0
                && product.getState() != null && product.getState().equals("1")) {
            // The link shows only when url is non-empty and state is exactly "1". INVISIBLE rather
            // than GONE keeps its space, so the card layout does not shift.
            productLink.setVisibility(View.VISIBLE);
        } else {
            productLink.setVisibility(View.INVISIBLE);
        }

        // 链接
        productLink.setOnClickListener(new ShangpinLinkClickListener(this, product));

        // Card click, the slid-out area and long press each get a listener bound to the product's
        // list index, so rows must be rebuilt after the list changes to keep those indexes
        // current.
        productCardView.setOnClickListener(new AddShangpinClickListener(this, index));

        layout.setOnClickListener(new RemoveShangpinClickListener(this, index));

        // 保存每个CardView
        product.setSlideView(productCardView);

        // 初始状態
        product.getSlideView().reset();

        // 长按控制
        productCardView.setOnLongClickListener(new LeafletItemLongClickListener(this, product, index));

        return productCardView;
    }

    public View createVoteView(Vote vote, int index) {
        // Inflates a plain row with no sliding. The delete icon is always shown, and both
        // listeners carry the row's index into voteList.
        RelativeLayout voteItemLayout = (RelativeLayout) getLayoutInflater().inflate(
                2130903112, null);

        TextView themeContentText = (TextView) voteItemLayout.findViewById(2131361997);
        ImageView themeDeleteIcon = (ImageView) voteItemLayout.findViewById(2131361955);

        themeDeleteIcon.setVisibility(View.VISIBLE);

        // 名称
        if (vote.getTitle() != null) {
            themeContentText.setText(vote.getTitle());
        }

        themeContentText.setOnClickListener(new AddThemeClickListener(this, index));

        // 删除按钮
        themeDeleteIcon.setOnClickListener(new RemoveThemeClickListener(this, index));

        return voteItemLayout;
    }

    public void addVoteViews() {
        // Appends itemViews in order, so it relies on refreshVoteItems having just filled that
        // list.
        for (int index = 0; index < itemViews.size(); index++) {
            // 追加view组件
            voteItemsLayout.addView(itemViews.get(index));
        }
    }

    @Override
    public void onSlideStateChanged(View v, int action) {
        // Keeps at most one card open. Any state change from a card other than the remembered one
        // shrinks the remembered card, and action 2 makes the reporting card the remembered one.
        if (openSlideView != null && openSlideView != v) {
            openSlideView.shrink();
        }

        if (action == 2) {
            // 保存当前打开的SlideView
            openSlideView = (SlideView) v;
        }
    }

    public void addProductViews() {
        // Adds a one-pixel, full-width divider after every card but the last, so three products
        // give five children: card, divider, card, divider, card.
        for (int index = 0; index < itemViews.size(); index++) {
            // 追加view组件
            productItemsLayout.addView(itemViews.get(index));
            if (index < itemViews.size() - 1) {
                View divider = new View(this);
                ViewGroup.LayoutParams divideLayout = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                divider.setLayoutParams(divideLayout);
                divider.setBackgroundColor(getResources().getColor(2131034149));
                productItemsLayout.addView(divider, divideLayout);
            }
        }
    }

    /* ================ Interface implementation ================ */
    @Override
    public boolean handleMessage(Message msg) {
        // Runs on the UI thread for share outcomes posted by onComplete, onError and onCancel:
        // arg1 1 is success, 2 is failure and 3 is cancel, and other values do nothing. Returning
        // false leaves the message open to further handling.
        switch (msg.arg1) {
            case 1: { // 成功
                showToast("分享成功");
                System.out.println("分享回调成功------------");
            }
                break;
            case 2: { // 失败
                showToast("分享失败");
            }
                break;
            case 3: { // 取消
                showToast("分享取消");
            }
                break;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dispatches on the request codes this activity starts: 10001 camera, 10002 gallery, 10000
        // crop, 111 region, 124 share prompt, 104 map, 102 image list, 103 product and 101 theme.
        // Only the camera case checks resultCode; the others act on data or run regardless.
        switch (requestCode) {
            case 10001:
                // The image is read from cameraUri, the location handed to the camera, not from
                // data.
                if (resultCode == RESULT_OK && cameraUri != null) {
                    startCrop(cameraUri);
                }
                break;
            case 10002:
                if (data != null) {
                    // The picked image's Uri. startCrop resolves its file path to choose the
                    // output extension.
                    Uri photoUri = data.getData();
                    startCrop(photoUri);
                }
                break;
            case 10000:
                if (data != null) {
                    // Only a non-null data intent goes on; the cropped file itself is found
                    // through imagePath.
                    handleCapturedImage();
                }
                break;
            case 111:
                if (data != null) {
                    String cityText = data.getStringExtra("data");
                    if (cityText != null) {
                        // A province choice resets the city and district labels and ids, and a
                        // city choice resets the district, so lower levels must be picked again
                        // after their parent changes.
                        if (regionLevel.equals("0")) {
                            provinceText.setText(cityText);
                            this.cityText.setText("市");
                            districtText.setText("区");

                            cityId = "";
                            districtId = "";
                        } else if (regionLevel.equals("1")) {
                            this.cityText.setText(cityText);
                            districtText.setText("区");

                            districtId = "";
                        } else if (regionLevel.equals("2")) {
                            districtText.setText(cityText);
                        }
                    }

                    // This local shadows the static cityId, which is why the city case names the
                    // field through the class.
                    String cityId = data.getStringExtra("id");
                    if (cityId != null) {
                        if (regionLevel.equals("0")) {
                            provinceId = cityId;
                        } else if (regionLevel.equals("1")) {
                            PublishLeafletEditActivity.cityId = cityId;
                        } else if (regionLevel.equals("2")) {
                            districtId = cityId;
                        }
                    }
                }
                break;
            case 124:
                if (data != null) {
                    // Opens the share panel with no preset platform and a full image when the
                    // returning screen sets the boolean tag extra.
                    boolean isFromShareActivity = data.getBooleanExtra("tag", false);
                    if (isFromShareActivity) {
                        showShareDialog(false, null, false);
                    }
                }
                break;
            case 104:
                // The map screen's point is read from preferences, not from the intent, and map
                // becomes "longitude,latitude", e.g. 120.5,30.25. A missing or unparsable value
                // throws NumberFormatException, which is swallowed, so map keeps its old value.
                prefs = PreferenceManager.getDefaultSharedPreferences(context);
                
                try {
                    double latitude = Double.valueOf(prefs.getString("latitude", ""));
                    double longitude = Double.valueOf(prefs.getString("longitude", ""));
                    map = longitude + "," + latitude;
                } catch (Exception e) {
                }
                
                break;
            case 102:
                // 返回图片列表
                if (data != null) {
                    // A missing result becomes an empty list rather than null. The thumbnails are
                    // then redrawn from imageList.
                    receivedImages = data.getStringArrayListExtra("image_list");
                } else {
                    receivedImages = new ArrayList<String>();
                }

                // 刷新图片
                updateImageViews();
                break;
            case 103:
                // 返回商品
                refreshProductItems();
                break;
            case 101:
                // 返回投票
                if (data != null) {
                    // A non-null theme title appends a new Vote with the returned option and
                    // choose type. Every path then rebuilds the rows, so existing votes show
                    // again.
                    String theme = data.getStringExtra("theme_title");
                    String option = data.getStringExtra("theme_option");
                    String chooseType = data.getStringExtra("theme_choose_type");

                    if (theme != null) {
                        // 追加
                        Vote vote = new Vote();
                        vote.setTitle(theme);
                        vote.setLabel(option);
                        vote.setChooseType(chooseType);

                        voteList.add(vote);

                        // 刷新
                        refreshVoteItems();
                    } else { // 未編辑就返回,原来的内容就显示出来了
                        refreshVoteItems();
                    }
                } else { // 未編辑就返回,原来的内容就显示出来了
                    refreshVoteItems();
                }
                break;
        }
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Posts the cancel outcome, arg1 3, through UIHandler so handleMessage shows the toast on
        // the UI thread. All three share callbacks use what 2 and put the action in arg2.
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = 3;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onClick(View v) {
        // One handler for every clickable view registered in bindViews, switching on the view id.
        // Most branches hide the keyboard first.
        String previewUrl = "";
        Intent intent = null;
        switch (v.getId()) {
            // 发送
            case 2131361856: {
                hideKeyboard();
                // Submit path: the image array and the four text fields are read fresh and the
                // contacts serialized before validation, so even a rejected submit updates these
                // fields.
                buildImageListJson();
                title = titleEdit.getEditableText().toString();
                subtitle = subtitleEdit.getEditableText().toString();
                label = labelEdit.getEditableText().toString();
                summary = summaryEdit.getEditableText().toString();

                // 联系人
                contact = contactsToJson(contactList);

                // Checks title, subtitle and label in that order and stops with the message for
                // the first empty one. Only after that does the selected tab decide the payload.
                if (title == null || title.length() == 0) {
                    showToast(getResources().getString(2131165415));
                } else if (subtitle == null || subtitle.length() == 0) {
                    showToast(getResources().getString(2131165417));
                } else if (label == null || label.length() == 0) {
                    showToast(getResources().getString(2131165419));
                } else if (leafletType == 2) {
                    // 商品类
                    type = "1";
                    // The product tab sends type "1", vote "2" and activity "3". With no tab
                    // selected, type "4" goes out with the product payload.
                    submitProduct();
                } else if (leafletType == 1) {
                    // 投票类
                    type = "2";
                    submitVote();
                } else if (leafletType == 3) {
                    // 活动类
                    type = "3";
                    // Activity fields are read only for this tab. activityTime is filled in
                    // onCreate, so the address check is the one that normally stops a submit here.
                    address = addressEdit.getEditableText().toString();

                    // 活动参数
                    contactName = contactNameEdit.getEditableText().toString();
                    contactTel = contactTelEdit.getEditableText().toString();
                    fee = feeEdit.getEditableText().toString();
                    activityDesc = activityDescEdit.getEditableText().toString();

                    if (activityTime == null || activityTime.length() == 0) {
                        showToast("请选择活动时间");
                    } else if (address == null || address.length() == 0) {
                        showToast("请输入地址");
                    } else {
                        submitActivity();
                    }
                } else {
                    // 缺省商品类
                    type = "4";
                    submitProduct();
                }
            }
                break;
            // 预览
            case 2131361855: {
                hideKeyboard();
                buildImageListJson();
                // Preview path: same reading and validation as submit. The fields are then
                // URL-encoded into a query string and passed to PreviewActivity with request 100
                // instead of being sent.
                title = titleEdit.getEditableText().toString();
                subtitle = subtitleEdit.getEditableText().toString();
                label = labelEdit.getEditableText().toString();
                summary = summaryEdit.getEditableText().toString();

                // 联系人
                contact = contactsToJson(contactList);

                if (title == null || title.length() == 0) {
                    showToast(getResources().getString(2131165415));
                } else if (subtitle == null || subtitle.length() == 0) {
                    showToast(getResources().getString(2131165417));
                } else if (label == null || label.length() == 0) {
                    showToast(getResources().getString(2131165419));
                } else {
                    if (leafletType == 2) {
                        // 商品类
                        type = "1";
                        buildProductJson();
                        // The query's type value is fixed per tab rather than taken from type: 4
                        // here, 3 for votes and 2 for activities. The default case encodes type
                        // itself, which is also "4".
                        previewUrl = "uid=" + StringUtils.urlEncode(uid) + "&logo=" + StringUtils.urlEncode(logo) + "&title=" + StringUtils.urlEncode(title)
                                + "&subtitle=" + StringUtils.urlEncode(subtitle) + "&image=" + StringUtils.urlEncode(imageJson) + "&label=" + StringUtils.urlEncode(label)
                                + "&summary=" + StringUtils.urlEncode(summary) + "&map=" + StringUtils.urlEncode(map) + "&contact=" + StringUtils.urlEncode(contact)
                                + "&code=" + StringUtils.urlEncode(code) + "&code_num=" + StringUtils.urlEncode(codeNum) + "&type=" + "4" + "&contentlist="
                                + StringUtils.urlEncode(contentListJson);
                    } else if (leafletType == 1) {
                        // 投票类
                        type = "2";
                        buildVoteJson();
                        previewUrl = "uid=" + StringUtils.urlEncode(uid) + "&logo=" + StringUtils.urlEncode(logo) + "&title=" + StringUtils.urlEncode(title)
                                + "&subtitle=" + StringUtils.urlEncode(subtitle) + "&image=" + StringUtils.urlEncode(imageJson) + "&label=" + StringUtils.urlEncode(label)
                                + "&summary=" + StringUtils.urlEncode(summary) + "&map=" + StringUtils.urlEncode(map) + "&contact=" + StringUtils.urlEncode(contact)
                                + "&code=" + StringUtils.urlEncode(code) + "&code_num=" + StringUtils.urlEncode(codeNum) + "&type=" + "3"
                                + "&vote_list=" + StringUtils.urlEncode(voteListJson);
                    } else if (leafletType == 3) {
                        // 活动类
                        type = "3";
                        address = addressEdit.getEditableText().toString();

                        contactName = contactNameEdit.getEditableText().toString();
                        contactTel = contactTelEdit.getEditableText().toString();
                        fee = feeEdit.getEditableText().toString();
                        activityDesc = activityDescEdit.getEditableText().toString();

                        if (activityTime == null || activityTime.length() == 0) {
                            showToast("请选择活动时间");
                            // This break leaves the whole switch, so a missing time or address
                            // ends the preview without launching anything.
                            break;
                        }
                        if (address == null || address.length() == 0) {
                            showToast("请输入地址");
                            break;
                        }

                        // 生成联系方式Json
                        prepareContactJson();

                        previewUrl = "uid=" + StringUtils.urlEncode(uid) + "&logo=" + StringUtils.urlEncode(logo) + "&title=" + StringUtils.urlEncode(title)
                                + "&subtitle=" + StringUtils.urlEncode(subtitle) + "&image=" + StringUtils.urlEncode(imageJson) + "&label=" + StringUtils.urlEncode(label)
                                + "&summary=" + StringUtils.urlEncode(summary) + "&map=" + StringUtils.urlEncode(map) + "&contact=" + StringUtils.urlEncode(contact)
                                + "&code=" + StringUtils.urlEncode(code) + "&code_num=" + StringUtils.urlEncode(codeNum) + "&type=" + "2"
                                + "&address=" + StringUtils.urlEncode(address) + "&province_id=" + StringUtils.urlEncode(provinceId)
                                + "&city_id=" + StringUtils.urlEncode(cityId) + "&district_id=" + StringUtils.urlEncode(districtId) + "&time="
                                + StringUtils.urlEncode(activityTime) + "&choose_way=" + StringUtils.urlEncode(chooseWay) + "&fee="
                                + StringUtils.urlEncode(fee) + "&activity_des=" + StringUtils.urlEncode(activityDesc) + "&contacts="
                                + StringUtils.urlEncode(contactName) + "&contact_tel=" + StringUtils.urlEncode(contactTel) + "&end_time=" + StringUtils.urlEncode(endTime);
                    } else {
                        // 缺省商品类
                        type = "4";
                        buildProductJson();
                        previewUrl = "uid=" + StringUtils.urlEncode(uid) + "&logo=" + StringUtils.urlEncode(logo) + "&title=" + StringUtils.urlEncode(title)
                                + "&subtitle=" + StringUtils.urlEncode(subtitle) + "&image=" + StringUtils.urlEncode(imageJson) + "&label=" + StringUtils.urlEncode(label)
                                + "&summary=" + StringUtils.urlEncode(summary) + "&map=" + StringUtils.urlEncode(map) + "&contact=" + StringUtils.urlEncode(contact)
                                + "&code=" + StringUtils.urlEncode(code) + "&code_num=" + StringUtils.urlEncode(codeNum) + "&type=" + StringUtils.urlEncode(type) + "&contentlist="
                                + StringUtils.urlEncode(contentListJson);
                    }

                    // The base address goes in tag_url and the encoded query in tag_info.
                    intent = new Intent(context, PreviewActivity.class);
                    intent.putExtra("tag_url", previewTagUrl);
                    intent.putExtra("tag", "3");
                    intent.putExtra("tag_info", previewUrl);

                    startActivityForResult(intent, 100);
                }
            }
                break;
            case 2131362037: {
                hideKeyboard();
                // Tabs act as toggles. Tapping the selected tab sets leafletType back to 4 and
                // hides its section. Tapping another selects it, shows only its section and dims
                // the other two tab labels and icons. The product and activity tab cases follow
                // the same pattern.
                if (leafletType == 1) {
                    // 项目返回到默认
                    leafletType = 4;

                    voteContainer.setVisibility(View.GONE);

                    voteTabText.setTextColor(getResources().getColor(2131034144));
                    voteTabIcon.setImageResource(2130837678);
                } else {
                    leafletType = 1;

                    voteTabText.setTextColor(getResources().getColor(2131034142));
                    voteTabIcon.setImageResource(2130837673);

                    productTabText.setTextColor(getResources().getColor(2131034144));
                    productTabIcon.setImageResource(2130837678);

                    activityTabText.setTextColor(getResources().getColor(2131034144));
                    activityTabIcon.setImageResource(2130837678);

                    voteContainer.setVisibility(View.VISIBLE);
                    productLayout.setVisibility(View.GONE);
                    activityLayout.setVisibility(View.GONE);
                }
            }
                break;
            case 2131362040: {
                hideKeyboard();
                if (leafletType == 2) {
                    // 项目返回到默认
                    leafletType = 4;

                    productLayout.setVisibility(View.GONE);

                    productTabText.setTextColor(getResources().getColor(2131034144));
                    productTabIcon.setImageResource(2130837678);
                } else {
                    leafletType = 2;

                    voteTabText.setTextColor(getResources().getColor(2131034144));
                    voteTabIcon.setImageResource(2130837678);

                    productTabText.setTextColor(getResources().getColor(2131034142));
                    productTabIcon.setImageResource(2130837673);

                    activityTabText.setTextColor(getResources().getColor(2131034144));
                    activityTabIcon.setImageResource(2130837678);

                    voteContainer.setVisibility(View.GONE);
                    productLayout.setVisibility(View.VISIBLE);
                    activityLayout.setVisibility(View.GONE);
                }
            }
                break;
            case 2131362043: {
                hideKeyboard();

                if (leafletType == 3) {
                    // 项目返回到默认
                    leafletType = 4;

                    activityLayout.setVisibility(View.GONE);

                    activityTabText.setTextColor(getResources().getColor(2131034144));
                    activityTabIcon.setImageResource(2130837678);
                } else {
                    leafletType = 3;

                    voteTabText.setTextColor(getResources().getColor(2131034144));
                    voteTabIcon.setImageResource(2130837678);

                    productTabText.setTextColor(getResources().getColor(2131034144));
                    productTabIcon.setImageResource(2130837678);

                    activityTabText.setTextColor(getResources().getColor(2131034142));
                    activityTabIcon.setImageResource(2130837673);

                    voteContainer.setVisibility(View.GONE);
                    productLayout.setVisibility(View.GONE);
                    activityLayout.setVisibility(View.VISIBLE);
                }
            }
                break;
            // 添加主题
            case 2131362165: {
                hideKeyboard();
                intent = new Intent();
                intent.setClass(this, PublishLeafletAddThemeActivity.class);
                // The theme screen's result comes back under request 101 and is appended to
                // voteList.
                startActivityForResult(intent, 101);
            }
                break;
            // 添加商品
            case 2131362163: {
                hideKeyboard();
                intent = new Intent();
                intent.setClass(this, PublishLeafletAddShangpinActivity.class);
                // Comes back under request 103, where the product rows are rebuilt.
                startActivityForResult(intent, 103);
            }
                break;
            // 连接联系人
            case 2131362031: {
                hideKeyboard();
                intent = new Intent();
                intent.setClass(this, PublishLeafletConnectActivity.class);
                intent.putExtra("tag", "1");
                startActivityForResult(intent, 109);
            }
                break;
            // 地图
            case 2131361905: {
                hideKeyboard();
                intent = new Intent(context, PublishBusinesscardMapBaiduActivity.class);
                // The current map value is passed in; the chosen point comes back through
                // preferences under request 104.
                intent.putExtra("tag_info", map);
                startActivityForResult(intent, 104);
    
            }
                break;
            // 联系人的姓名
            case 2131362168: {
                hideKeyboard();
                // Each contact toggle flips its flag and its check icon together. buildContactJson
                // reads only the flags.
                if (contactNameChecked) {
                    contactNameChecked = false;
                    contactNameCheck.setVisibility(View.INVISIBLE);
                } else {
                    contactNameChecked = true;
                    contactNameCheck.setVisibility(View.VISIBLE);
                }
            }
                break;
            // 座机电话
            case 2131362171: {
                hideKeyboard();
                if (phoneChecked) {
                    phoneChecked = false;
                    phoneCheck.setVisibility(View.INVISIBLE);
                } else {
                    phoneChecked = true;
                    phoneCheck.setVisibility(View.VISIBLE);
                }
            }
                break;
            // 手机
            case 2131362174: {
                hideKeyboard();
                if (mobileChecked) {
                    mobileChecked = false;
                    mobileCheck.setVisibility(View.INVISIBLE);
                } else {
                    mobileChecked = true;
                    mobileCheck.setVisibility(View.VISIBLE);
                }
            }
                break;
            // 传真
            case 2131362177: {
                hideKeyboard();
                if (faxChecked) {
                    faxChecked = false;
                    faxCheck.setVisibility(View.INVISIBLE);
                } else {
                    faxChecked = true;
                    faxCheck.setVisibility(View.VISIBLE);
                }
            }
                break;
            // 邮件
            case 2131362180: {
                hideKeyboard();
                if (mailChecked) {
                    mailChecked = false;
                    mailCheck.setVisibility(View.INVISIBLE);
                } else {
                    mailChecked = true;
                    mailCheck.setVisibility(View.VISIBLE);
                }
            }
                break;
            // 微信号
            case 2131362183: {
                hideKeyboard();
                if (weixinChecked) {
                    weixinChecked = false;
                    weixinCheck.setVisibility(View.INVISIBLE);
                } else {
                    weixinChecked = true;
                    weixinCheck.setVisibility(View.VISIBLE);
                }
            }
                break;
            // QQ号
            case 2131362186:
                hideKeyboard();
                if (qqChecked) {
                    qqChecked = false;
                    qqCheck.setVisibility(View.INVISIBLE);
                } else {
                    qqChecked = true;
                    qqCheck.setVisibility(View.VISIBLE);
                }
                break;
            // 图
            case 2131361867: {
                hideKeyboard();
                // The photo pick area opens the image source dialog with imageSlot 0; an empty
                // image list opens it with imageSlot 1.
                imageSlot = 0;
                showImageSourceDialog();
            }
                break;
            // 省
            case 2131361900: {
                hideKeyboard();
                // regionLevel is stored before the picker opens because the result handler reads
                // it to know which level came back. City needs a province id, and district needs
                // both province and city ids; otherwise a toast asks for the parent first.
                regionLevel = "0";
    
                intent = new Intent();
                intent.setClass(context, PublishLeafletEditChoiceShengShiQuActivity.class);
                intent.putExtra("tag", regionLevel);
                intent.putExtra("province_id", provinceId);
    
                startActivityForResult(intent, 111);
            }
                break;
            // 市
            case 2131361901: {
                hideKeyboard();
                regionLevel = "1";
                if (provinceId == null || provinceId.length() == 0) {
                    showToast("请先选择省");
                } else {
                    intent = new Intent();
                    intent.setClass(context, PublishLeafletEditChoiceShengShiQuActivity.class);
                    intent.putExtra("tag", regionLevel);
                    intent.putExtra("province_id", provinceId);
                    intent.putExtra("city_id", cityId);
    
                    startActivityForResult(intent, 111);
                }
            }
                break;
            // 区
            case 2131361902: {
                hideKeyboard();
                regionLevel = "2";
                if (provinceId == null || provinceId.length() == 0) {
                    showToast("请先选择省");
                } else {
                    if (cityId == null || cityId.length() == 0) {
                        showToast("请先选择市");
                    } else {
                        intent = new Intent();
                        intent.setClass(context, PublishLeafletEditChoiceShengShiQuActivity.class);
                        intent.putExtra("tag", regionLevel);
                        intent.putExtra("province_id", provinceId);
                        intent.putExtra("city_id", cityId);
                        intent.putExtra("district_id", districtId);
    
                        startActivityForResult(intent, 111);
                    }
                }
            }
                break;
            // 图片列表
            case 2131362022: {
                hideKeyboard();
                // With no images yet, the user goes straight to picking one. Otherwise the image
                // list screen opens and answers under request 102.
                if (imageList == null || imageList.isEmpty() || imageList.size() <= 0) {
                    imageSlot = 1;
                    showImageSourceDialog();
                } else {
                    intent = new Intent(context, PublishYellowPageImageActivity.class);
                    intent.putExtra("tag", "3");
                    startActivityForResult(intent, 102);
                }
            }
                break;

            // 开始时间
            case 2131362204: {
                hideKeyboard();
                // pickerTarget is set before the message is posted, since updateStartDate and
                // updateStartTime branch on it when the picked values are applied.
                pickerTarget = 0;

                Message message = new Message();
                message.what = 0;
                dialogHandler.sendMessage(message);
            }
                break;
            // 结束时间
            case 2131362100: {
                hideKeyboard();
                pickerTarget = 1;

                Message message = new Message();
                message.what = 4;
                dialogHandler.sendMessage(message);
            }
                break;
            // Back
            case 2131361812: {
                hideKeyboard();
                finish();
            }
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> arg2) {
        // Success outcome, arg1 1, posted in the same way as onCancel.
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets up in dependency order: layout, context and preferences, then intent extras,
        // ShareSDK and the fresh static lists, then widget binding. The default times come last
        // because they need the text views that bindViews found.
        setContentView(2130903108);
        context = PublishLeafletEditActivity.this;

        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Input method manager
        inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        uid = prefs.getString("UID", "");

        if (getIntent() != null) {
            Intent intent = getIntent();
            // shareUrl is replaced by the tag_url extra and tag by the tag extra; either is null
            // when the launcher did not supply it.
            shareUrl = intent.getStringExtra("tag_url");
            tag = intent.getStringExtra("tag"); 
        }  

        ShareSDK.initSDK(this);
        // 设置超时
        ShareSDK.setConnTimeout(20 * 1000); // 毫秒
        // Connect and read timeouts are both 20 * 1000 = 20000 ms.
        ShareSDK.setReadTimeout(20 * 1000); // 毫秒

        // 已分享信息
        prefs.edit().putString("share_title", shareTitle).commit();
        // The share_image_url key receives shareUrl and share_url receives shareTitleUrl, each
        // with its own commit.
        prefs.edit().putString("share_image_url", shareUrl).commit();
        prefs.edit().putString("share_url", shareTitleUrl).commit();

        // Contact List & Image List
        contactList = new ArrayList<BusinessCardContact>();
        // Recreating the static lists here clears anything left by an earlier instance of this
        // screen.
        receivedImages = new ArrayList<String>();
        imageList = new ArrayList<String>();
        voteList = new ArrayList<Vote>();
        productList = new ArrayList<Product>();

        // 绑定视图组件
        bindViews();

        // Start and end both come from this one Calendar reading, so both rows first show the same
        // current minute.
        Calendar ca = Calendar.getInstance();
        
        // 年月日
        startYear = ca.get(Calendar.YEAR);
        startMonth = ca.get(Calendar.MONTH);
        startDay = ca.get(Calendar.DAY_OF_MONTH);

        // 时分
        startHour = ca.get(Calendar.HOUR_OF_DAY);
        startMinute = ca.get(Calendar.MINUTE);

        // 处理日期
        startDate = new StringBuilder().append(startYear).append("-")
                .append((startMonth + 1) < 10 ? "0" + (startMonth + 1) : (startMonth + 1))
                .append("-").append((startDay < 10) ? "0" + startDay : startDay).toString();

        // 处理时间
        startTime = new StringBuilder().append((startHour < 10) ? "0" + startHour : startHour)
                .append(":").append((startMinute < 10) ? "0" + startMinute : startMinute).toString();

        activityTime = startDate + " " + startTime;
        startTimeText.setText(activityTime);
        
        // 年月日
        endYear = ca.get(Calendar.YEAR);
        endMonth = ca.get(Calendar.MONTH);
        endDay = ca.get(Calendar.DAY_OF_MONTH);

        // 时分
        endHour = ca.get(Calendar.HOUR_OF_DAY);
        endMinute = ca.get(Calendar.MINUTE);

        // 处理日期
        endDate = new StringBuilder().append(endYear).append("-")
                .append((endMonth + 1) < 10 ? "0" + (endMonth + 1) : (endMonth + 1)).append("-")
                .append((endDay < 10) ? "0" + endDay : endDay).toString();

        // 处理时间
        endTimeValue = new StringBuilder().append((endHour < 10) ? "0" + endHour : endHour)
                .append(":").append((endMinute < 10) ? "0" + endMinute : endMinute).toString();

        endTime = endDate + " " + endTimeValue;
        endTimeText.setText(endTime);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Activity-managed dialogs: ids 1 and 5 build date pickers from the start or end date
        // fields, and 3 and 7 build 24-hour time pickers from the start or end time fields. Any
        // other id gives null.
        DatePickerDialog datePickerDialog = null;
        TimePickerDialog timePickerDialog = null;

        switch (id) {
            case 1:
                datePickerDialog = new DatePickerDialog(this, dateSetListener, startYear,
                        startMonth, startDay);
                return datePickerDialog;
            case 3:
                timePickerDialog = new TimePickerDialog(this, timeSetListener, startHour, startMinute,
                        true);
                return timePickerDialog;
            case 5:
                datePickerDialog = new DatePickerDialog(this, dateSetListener, endYear,
                        endMonth, endDay);
                return datePickerDialog;
            case 7:
                timePickerDialog = new TimePickerDialog(this, timeSetListener, endHour, endMinute,
                        true);
                return timePickerDialog;
        }

        return null;
    }

    @Override
    protected void onDestroy() {
        // Releases ShareSDK before the activity is torn down, pairing with initSDK in onCreate.
        ShareSDK.stopSDK();
        super.onDestroy();
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // Failure outcome, arg1 2. The stack trace is printed first, and the Throwable takes the
        // platform's place in obj.
        t.printStackTrace();

        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = 2;
        msg.arg2 = action;
        msg.obj = t;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // Managed dialogs are created once and reused, so each showing resets the picker to the
        // current field values. Without this, a reopened picker would show the values it was first
        // built with.
        DatePickerDialog datePickerDialog = null;
        TimePickerDialog timePickerDialog = null;

        switch (id) {
            case 1:
                datePickerDialog = (DatePickerDialog) dialog;
                datePickerDialog.updateDate(startYear, startMonth, startDay);
                return;
            case 3:
                timePickerDialog = (TimePickerDialog) dialog;
                timePickerDialog.updateTime(startHour, startMinute);
                return;
            case 5:
                datePickerDialog = (DatePickerDialog) dialog;
                datePickerDialog.updateDate(endYear, endMonth, endDay);
                return;
            case 7:
                timePickerDialog = (TimePickerDialog) dialog;
                timePickerDialog.updateTime(endHour, endMinute);
        }
    }

    @Override
    protected void onStop() {
        // Leaving the screen hides the keyboard and cancels any toast on show, so it does not
        // linger over the next screen.
        super.onStop();
        hideKeyboard();
        if (toast != null) {
            toast.cancel();
        }
    }
}
