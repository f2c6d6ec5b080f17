/*
 * Picks one province, city or district from a list fetched for the signed-in user. The "tag" extra
 * sets the level: "0" for provinces, "1" for cities of province_id, "2" for districts of
 * province_id and city_id. loadRegions starts the matching background task with a callback object
 * holding this activity. The adapter is built over the static regions list, which onCreate
 * replaces with a new empty list before binding the views. Tapping a row returns its name and id
 * with result code 111.
 */
package com.dormevio.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.adapter.AreaAdapter;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.model.SelectableItem;
import com.dormevio.task.CityListTask;
import com.dormevio.task.LoadDistrictsTask;
import com.dormevio.task.LoadProvincesTask;
import com.dormevio.view.PullDownView;

import java.util.ArrayList;

public class PublishLeafletEditChoiceShengShiQuActivity extends NetBaseActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener {
    SharedPreferences prefs;
    /**
     * User id read from default shared preferences under "UID", empty when absent, and passed as
     * the first argument to every load task.
     */
    String uid;
    /**
     * 上下文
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
     * 列表
     */
    private PullDownView pullDownView;
    private ListView listView;

    /**
     * 列表适配器.
     */
    AreaAdapter adapter;

    /**
     * 地址数据.
     */
    public static ArrayList<SelectableItem> regions;

    /**
     * 显示消息的Toast.
     */
    private Toast toast;

    /**
     * Parent ids for the city and district queries, replaced by the province_id and city_id extras
     * when present.
     */
    String provinceId = "";
    String cityId = "";
    String districtId = "m";

    /**
     * 查询的级别：0表示查询省级，1表示查询市级，2表示查询县级. 默认为无效值.
     */
    private String queryLevel = "";

    /**
     * 绑定view变量
     */
    private void bindViews() {
        backButton = (ImageView)findViewById(R.id.order_main_back);
        backButton.setOnClickListener(this);
        titleView = (TextView)findViewById(R.id.txt_title);
        titleView.setText("选择");
        setupListView();
    }

    /**
     * 显示消息.
     *
     * @param message
     *            消息
     */
    final void showToast(final String message) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), "",
                    Toast.LENGTH_LONG);
        }
        toast.setText(message);
        toast.show();
    }

    /**
     * 设置列表视图
     */
    private void setupListView() {
        pullDownView = (PullDownView)findViewById(R.id.contact_add_auto_listview);
        listView = pullDownView.getListView();
        listView.setSelector(R.color.gray_shallow);
        listView.setDivider(getResources().getDrawable(R.color.gray_shallow));
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(this);

        // context must already be set in onCreate, and regions must be the list created there,
        // because the adapter is bound to that object.
        adapter = new AreaAdapter(context, regions);
        listView.setAdapter(adapter);

        pullDownView.setLoadState(false, 1);
        pullDownView.hideFooter();
        pullDownView.disableOverScroll();
    }

    private void loadRegions() {
        // Any tag other than "0", "1" or "2", including the empty default, starts no load and
        // leaves the list empty.
        if (queryLevel.equals("0")) {
            loadProvinces();
        } else if (queryLevel.equals("1")) {
            loadCities();
        } else if (queryLevel.equals("2")) {
            loadDistricts();
        }
    }

    /**
     * 加载省.
     */
    private void loadProvinces() {
        new LoadProvincesTask(new LeafletEditChoiceCallback(this)).execute(uid);
    }

    /**
     * 加载市.
     */
    private void loadCities() {
        new CityListTask(new LeafletEditChoiceReplaceCallback(this)).execute(uid, provinceId);
    }

    /**
     * 加载县.
     */
    private void loadDistricts() {
        new LoadDistrictsTask(new LeafletEditChoiceAppendCallback(this)).execute(uid,
                provinceId, cityId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_main_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.larger_leaflet_edit_choice_shengshiqu);
        context = this;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        uid = prefs.getString("UID", "");

        // Replaced before bindViews so the adapter is built on a fresh list and not on one left in
        // this static field by an earlier visit.
        regions = new ArrayList<SelectableItem>();

        if (getIntent() != null) {
            if (getIntent().getStringExtra("tag") != null) {
                queryLevel = getIntent().getStringExtra("tag");
            }
            if (getIntent().getStringExtra("province_id") != null) {
                provinceId = getIntent().getStringExtra("province_id");
            }
            if (getIntent().getStringExtra("city_id") != null) {
                cityId = getIntent().getStringExtra("city_id");
            }
            if (getIntent().getStringExtra("district_id") != null) {
                districtId = getIntent().getStringExtra("district_id");
            }
        }

        bindViews();
        loadRegions();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        Intent intent = new Intent();
        // Row positions are offset by one from regions: tapping position 1 returns the name and id
        // of regions.get(0).
        intent.putExtra("data", regions.get(position - 1).getName());
        intent.putExtra("id", regions.get(position - 1).getId());
        setResult(111, intent);
        this.finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 关闭Toast
        if (toast != null) {
            toast.cancel();
        }
    }
}
