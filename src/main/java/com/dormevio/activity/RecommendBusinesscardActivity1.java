/*
 * Shows a paged, searchable list of recommended Board items. Each request sends uid, page, tagId,
 * keyword and type to RecordListTask3. A first-page load goes through RecommendCardRefreshCallback
 * and a next-page load through RecommendCardLoadMoreCallback. Loads are started by onCreate, Enter
 * in the search box, a filter tab change, a category picked in RecommendCategoryActivity (request
 * 108), pull-down refresh and load-more. Tapping an item opens RecommendInfoActivity.
 */
package com.dormevio.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.model.Board;
import com.dormevio.task.RecordListTask3;
import com.dormevio.view.PullDownListener;
import com.dormevio.view.PullDownView;

import java.util.ArrayList;

public class RecommendBusinesscardActivity1 extends NetBaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        RadioGroup.OnCheckedChangeListener, PullDownListener {

    private ImageView backButton;
    private TextView categoryText;
    EditText searchEdit;
    private RadioGroup filterGroup;

    PullDownView pullDownView;
    private ListView listView;

    /**
     * 1-based page sent with each request: loadFirstPage resets it to 1 and loadNextPage
     * increments it first, so the first load-more after a refresh sends "2".
     */
    private int page = 1;
    RecommendCardAdapter adapter;

    /**
     * Created in onCreate before initViews, so the adapter built in initListView receives this
     * list rather than null.
     */
    ArrayList<Board> cards;

    private String uid;
    String keyword;
    // 手机键盘管理器
    private InputMethodManager inputMethodManager;
    private Toast toast;
    // 分类ID
    private String tagId = "";
    // 分类名
    private String tagName = "";
    /**
     * "1" for the latest tab and "2" for the recommended tab; sent as the last request parameter.
     */
    private String type = "1";
    private SharedPreferences prefs;
    Context context;

    final void showToast(String content) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), "",
                    Toast.LENGTH_LONG);
        }
        toast.setText(content);
        toast.show();
    }

    private void initViews() {

        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);

        categoryText = (TextView) findViewById(R.id.recommend_category_text);
        categoryText.setOnClickListener(this);

        searchEdit = (EditText) findViewById(R.id.recommend_search_edit);
        searchEdit.setOnKeyListener(keyListener);

        filterGroup = (RadioGroup) findViewById(R.id.recommend_filter_tabs);
        filterGroup.setOnCheckedChangeListener(this);

        initListView();
    }

    /**
     * Enter starts a search; both key-down and key-up are consumed but only ACTION_DOWN loads, so
     * one press sends one request. Other keys return false so the EditText still gets them.
     */
    View.OnKeyListener keyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            if (keyCode == KeyEvent.KEYCODE_ENTER) {

                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }

                // 隐藏软键盘
                hideKeyboard();
                // 重新加载数据
                page = 1;
                loadFirstPage();

                return true;
            }

            return false;

        }
    };

    private void initListView() {

        pullDownView = (PullDownView) findViewById(R.id.category_pulldown_list);
        pullDownView.setOnPullDownListener(this);

        listView = pullDownView.getListView();

        listView.setSelector(R.color.opaque);
        listView.setDivider(this.getResources().getDrawable(R.color.opaque));
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(this);

        // Relies on onCreate having set context before initViews.
        adapter = new RecommendCardAdapter(RecommendBusinesscardActivity1.this,context,
                cards);
        listView.setAdapter(adapter);
        pullDownView.setLoadState(true, 1);

        pullDownView.showFooter();

        // 回弹效果
        pullDownView.enableOverScroll();
    }

    /**
     * The keyword is read from the search box on every load, so text typed without pressing Enter
     * is still used by the next refresh or tab change.
     */
    final void loadFirstPage() {

        page = 1;
        keyword = searchEdit.getEditableText().toString();

        new RecordListTask3(new RecommendCardRefreshCallback(this))
                .execute(new String[]{uid, String.valueOf(page), tagId,
                        keyword, type});
    }

    private void loadNextPage() {

        page++;
        keyword = searchEdit.getEditableText().toString();

        new RecordListTask3(new RecommendCardLoadMoreCallback(this))
                .execute(new String[]{uid, String.valueOf(page), tagId,
                        keyword, type});
    }

    /**
     * Does nothing when there is no input manager, no focused view or no window token.
     */
    final void hideKeyboard() {
        if (inputMethodManager != null && getCurrentFocus() != null
                && getCurrentFocus().getApplicationWindowToken() != null) {

            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        loadNextPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            // 108 is the request code onClick uses for the category picker; only the request code
            // is checked, and a null Intent keeps the current filter.
            case 108:

                if (data != null) {

                    tagName = data.getStringExtra("tag_name");
                    tagId = data.getStringExtra("tag_id");

                    // "全部" clears both name and id and restores the "行业分类" label; any other
                    // non-null name becomes the label, and a null name also restores the default
                    // label.
                    if (tagName != null && tagName.equals("全部")) {
                        tagName = "";
                        tagId = "";
                        categoryText.setText("行业分类");
                    } else if (tagName != null) {
                        categoryText.setText(tagName);
                    } else {
                        categoryText.setText("行业分类");
                    }

                    page = 1;
                    loadFirstPage();
                }

                break;

            default:

                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Any other checked id keeps the previous type but still reloads the first page.
        if (checkedId == R.id.recommend_latest) {
            type = "1";
        } else if (checkedId == R.id.recommend_recommed) {
            type = "2";
        }

        // 重新加载第一页
        page = 1;

        loadFirstPage();

    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard on every click, before the switch.
        hideKeyboard();

        switch (v.getId()) {

            case R.id.back_button:

                finish();

                break;

            case R.id.recommend_category_text:

                Intent intent = new Intent(context,
                        RecommendCategoryActivity.class);
                // Sending "RecommendTab" makes the picker add its "全部" entry; tag_id and tag_name
                // let it preselect the current category.
                intent.putExtra("tag", "RecommendTab");
                intent.putExtra("tag_id", tagId);
                intent.putExtra("tag_name", tagName);
                startActivityForResult(intent, 108);

                break;

            default:

                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recommend_card);

        context = this;
        // 手机键盘管理器
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        this.context = this;

        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        uid = prefs.getString("UID", "");

        cards = new ArrayList<Board>();

        tagId = "";
        tagName = "";
        keyword = "";
        type = "1";

        initViews();

        loadFirstPage();

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        Intent intent = new Intent();
        intent.setClass(context, RecommendInfoActivity.class);
        intent.putExtra("recommend_infotag", 0);
        // List position is shifted by one, so position 1 maps to cards index 0; the value of d()
        // for that Board is sent as tag_url.
        intent.putExtra("tag_url", cards.get(position - 1).d());
        startActivity(intent);

    }

    @Override
    protected void onStop() {
        super.onStop();

        // 隐藏软键盘
        hideKeyboard();

        if (toast != null) {
            toast.cancel();
        }
    }
}
