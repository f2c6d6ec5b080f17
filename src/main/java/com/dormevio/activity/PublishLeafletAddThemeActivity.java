/*
 * Screen for entering one poll topic: a title, a single- or multiple-choice flag and up to ten
 * option texts. onCreate binds the views, then loadThemeFromIntent prefills them from a shared
 * static list when a "position" extra is given, using fillOptionsFrom to parse the stored option
 * string. When the "tag" extra is true, applyViewMode locks the filled form. Otherwise the submit
 * button runs saveTheme, which rebuilds the option string and either writes it back into
 * PublishLeafletEditActivity.voteList at that position or returns it to the caller as extras with
 * result code 101.
 */
package com.dormevio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.R;

import java.util.ArrayList;

/**
 * Registered as the click listener for both the back view and the submit view; onClick tells them
 * apart by view id.
 */
public class PublishLeafletAddThemeActivity extends Activity implements View.OnClickListener {

    /**
     * 上下文.
     */
    private Context context;
    /**
     * 返回
     */
    private ImageView backButton;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 提交按钮
     */
    private TextView submitButton;
    /**
     * 单选按钮
     */
    private RadioButton singleChoiceRadio;
    /**
     * 多选按钮
     */
    private RadioButton multiChoiceRadio;

    /**
     * 主题
     */
    private EditText titleEdit;

    /**
     * 选项1
     */
    private EditText option1Edit;
    /**
     * 选项2
     */
    private EditText option2Edit;
    /**
     * 选项3
     */
    private EditText option3Edit;
    /**
     * 选项4
     */
    private EditText option4Edit;
    /**
     * 选项5
     */
    private EditText option5Edit;
    /**
     * 选项6
     */
    private EditText option6Edit;
    /**
     * 选项7
     */
    private EditText option7Edit;
    /**
     * 选项8
     */
    private EditText option8Edit;
    /**
     * 选项9
     */
    private EditText option9Edit;
    /**
     * 选项10
     */
    private EditText option10Edit;

    /**
     * 显示消息的Toast.
     */
    private Toast toast;

    /**
     * 输入法控制器.
     */
    private InputMethodManager inputMethodManager;

    /**
     * 标题文本
     */
    private String title;
    /**
     * 选项1文本
     */
    private String option1Text;
    /**
     * 选项2文本
     */
    private String option2Text;
    /**
     * 选项3文本
     */
    private String option3Text;
    /**
     * 选项4文本
     */
    private String option4Text;
    /**
     * 选项5文本
     */
    private String option5Text;
    /**
     * 选项6文本
     */
    private String option6Text;
    /**
     * 选项7文本
     */
    private String option7Text;
    /**
     * 选项8文本
     */
    private String option8Text;
    /**
     * 选项9文本
     */
    private String option9Text;
    /**
     * 选项10文本
     */
    private String option10Text;
    /**
     * 选项list
     */
    ArrayList<String> options;

    /**
     * 位置
     */
    private String position;

    /**
     * 是否单选
     */
    boolean isSingleChoice;
    /**
     * 是否编辑模式
     */
    private boolean isEditMode;

    /**
     * 绑定view变量.
     */
    private void bindViews() {
        backButton = (ImageView)findViewById(R.id.order_main_back);
        backButton.setOnClickListener(this);
        submitButton = (TextView)findViewById(R.id.theme_add_button);
        submitButton.setOnClickListener(this);
        singleChoiceRadio = (RadioButton)findViewById(R.id.theme_add_single_check_box);
        titleView = (TextView)findViewById(R.id.txt_title);
        // Each radio button gets its own listener object holding this activity;
        // loadThemeFromIntent also sets isSingleChoice and the checked states directly when it
        // prefills.
        singleChoiceRadio.setOnCheckedChangeListener(new ThemeCheckedListener(this));
        multiChoiceRadio = (RadioButton)findViewById(R.id.theme_add_more_check_box);
        multiChoiceRadio.setOnCheckedChangeListener(new ThemeUncheckedListener(this));
        titleEdit = (EditText)findViewById(R.id.theme_add_txt_theme);
        option1Edit = (EditText)findViewById(R.id.theme_add_option_txt_1);
        option2Edit = (EditText)findViewById(R.id.theme_add_option_txt_2);
        option3Edit = (EditText)findViewById(R.id.theme_add_option_txt_3);
        option4Edit = (EditText)findViewById(R.id.theme_add_option_txt_4);
        option5Edit = (EditText)findViewById(R.id.theme_add_option_txt_5);
        option6Edit = (EditText)findViewById(R.id.theme_add_option_txt_6);
        option7Edit = (EditText)findViewById(R.id.theme_add_option_txt_7);
        option8Edit = (EditText)findViewById(R.id.theme_add_option_txt_8);
        option9Edit = (EditText)findViewById(R.id.theme_add_option_txt_9);
        option10Edit = (EditText)findViewById(R.id.theme_add_option_txt_10);
    }

    /**
     * Splits a stored option string of the form ["a","b","c"], the shape saveTheme builds, and
     * writes the pieces into the option fields in order. Items past the tenth fall to the switch
     * default and are dropped. start skips the leading bracket, and end begins at the index of the
     * closing bracket.
     */
    private void fillOptionsFrom(String optionString) {
        // 拆分规则
         // [\"a\",\"b\",\"c\"]
        int start = 1;
        int end = optionString.length();
        end--;

        // 多个选项
        if (optionString.contains(",")) {
            String option = null;
            ArrayList<String> list = new ArrayList<String>();
            int lastDotIndex = optionString.lastIndexOf(",");

            while (start < end) {
                int index = optionString.indexOf(",", start);
                start++;

                // start was moved past the opening quote, and index - 1 stops before the closing
                // quote; an empty piece such as "" is not added.
                option = optionString.substring(start, index - 1);
                if (option != null && option.length() > 0) {
                    list.add(option);
                }

                // The last comma ends the loop after the tail item is read; end moves from the
                // bracket to the closing quote, so the substring excludes both.
                if (index == lastDotIndex) {
                    end--;
                    option = optionString.substring(index + 2, end);
                    if (option != null && option.length() > 0) {
                        list.add(option);
                    }
                    break;
                } else {
                    start = index + 1;
                }
            }

            // List position i fills option field i+1, so a two-item string fills fields 1 and 2
            // and leaves the other fields untouched.
            if (list != null && !list.isEmpty() && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    switch (i) {
                    case 0:
                        option1Edit.setText(list.get(i));
                        break;
                    case 1:
                        option2Edit.setText(list.get(i));
                        break;
                    case 2:
                        option3Edit.setText(list.get(i));
                        break;
                    case 3:
                        option4Edit.setText(list.get(i));
                        break;
                    case 4:
                        option5Edit.setText(list.get(i));
                        break;
                    case 5:
                        option6Edit.setText(list.get(i));
                        break;
                    case 6:
                        option7Edit.setText(list.get(i));
                        break;
                    case 7:
                        option8Edit.setText(list.get(i));
                        break;
                    case 8:
                        option9Edit.setText(list.get(i));
                        break;
                    case 9:
                        option10Edit.setText(list.get(i));
                        break;
                    default:
                        break;
                    }
                }
            }
        } else {
            // Single option: for ["a"] (length 5), end goes from 4 to 3, and substring(2,3) yields
            // a. Strings of length 2 or less are skipped.
            if (end > 1) {
                end--;
                String option1 = optionString.substring(2, end);
                if (option1 != null) {
                    option1Edit.setText(option1);
                }
            }
        }
    }

    /**
     * 加载选项.
     */
    private void loadThemeFromIntent() {
        // Single choice is the default whenever no stored entry is read or its type is not "2".
        isSingleChoice = true;
         // A true "tag" extra opens the view-only mode, which reads from
         // ManageLeafletEditActivity.themeList. Otherwise the screen works on
         // PublishLeafletEditActivity.voteList.
         isEditMode = getIntent().getBooleanExtra("tag", false);

         // The "position" extra must parse as an integer index inside the list. Title, choice type
         // and options are copied into the form before applyViewMode inspects them.
         if (isEditMode) {
             titleView.setText("查看选项");
            if (getIntent() != null
                    && (getIntent().getStringExtra("position") != null)
                    && (getIntent().getStringExtra("position").length() > 0)) {
                position = getIntent().getStringExtra("position");
                int i = Integer.valueOf(position);
                if (ManageLeafletEditActivity.themeList.get(i) != null) {
                    title = ManageLeafletEditActivity.themeList.get(i).getTitle();
                    if (title != null) {
                        titleEdit.setText(title);
                        titleEdit.setSelection(title.length());
                    }

                    String choice_type = ManageLeafletEditActivity.themeList.get(i).getChooseType();
                    // A stored choose type of "2" means multiple choice; null or any other value
                    // falls back to single choice, matching the "1"/"2" values saveTheme writes.
                    if ((choice_type != null) && (choice_type.equals("2"))) {
                        isSingleChoice = false;
                        singleChoiceRadio.setChecked(false);
                        multiChoiceRadio.setChecked(true);
                    } else {
                        isSingleChoice = true;
                        singleChoiceRadio.setChecked(true);
                        multiChoiceRadio.setChecked(false);
                    }

                    String themeOptions = ManageLeafletEditActivity.themeList.get(i)
                            .getLabel();
                    if ((themeOptions != null) && (themeOptions.length() > 0)) {
                        fillOptionsFrom(themeOptions);
                    }
                }
            }

            // Runs after the fields are filled because applyViewMode decides from each option
            // field's current text whether to lock it or hide it. When no position was given it
            // still runs, and all ten option rows end up hidden.
            applyViewMode();
        } else {
            // Without the tag, a position means editing an existing
            // PublishLeafletEditActivity.voteList entry, and the header changes to the edit
            // caption. No position leaves an empty form for a new topic.
            if (getIntent() != null
                    && (getIntent().getStringExtra("position") != null)
                    && (getIntent().getStringExtra("position").length() > 0)) {
                position = getIntent().getStringExtra("position");
                int i = Integer.valueOf(position);
                if (PublishLeafletEditActivity.voteList.get(i) != null) {
                    titleView.setText("修改主题");
                    title = PublishLeafletEditActivity.voteList.get(i).getTitle();
                    if (title != null) {
                        titleEdit.setText(title);
                        titleEdit.setSelection(title.length());
                    }

                    String choice_type = PublishLeafletEditActivity.voteList.get(i)
                            .getChooseType();
                    if ((choice_type != null) && (choice_type.equals("2"))) {
                        isSingleChoice = false;
                        singleChoiceRadio.setChecked(false);
                        multiChoiceRadio.setChecked(true);
                    } else {
                        isSingleChoice = true;
                        singleChoiceRadio.setChecked(true);
                        multiChoiceRadio.setChecked(false);
                    }

                    String themeOptions = PublishLeafletEditActivity.voteList.get(i)
                            .getLabel();
                    if ((themeOptions != null) && (themeOptions.length() > 0)) {
                        fillOptionsFrom(themeOptions);
                    }
                }
            }
        }
    }

    /**
     * 显示消息.
     *
     * @param message
     *            消息
     */
    private void showToast(final String message) {
        // One Toast is created on first use and reused, so a new message replaces the text of the
        // one shown; onStop cancels it.
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
        }
        toast.setText(message);
        toast.show();
    }

    /**
     * 设置查看模式
     */
    private void applyViewMode() {
        // Hiding the submit button leaves back as the only way out, so nothing is saved from view
        // mode.
        submitButton.setVisibility(View.GONE);
        titleEdit.setEnabled(false);
        singleChoiceRadio.setEnabled(false);
        multiChoiceRadio.setEnabled(false);

        // Every option row follows the same rule: a filled field stays visible but disabled, and
        // an empty one is hidden together with its surrounding theme_add_option_N row view.
        String str = option1Edit.getEditableText().toString();
        if ((str != null) && (str.length() > 0)) {
            option1Edit.setEnabled(false);
        } else {
            option1Edit.setVisibility(View.GONE);
            findViewById(R.id.theme_add_option_1).setVisibility(View.GONE);
        }
        str = option2Edit.getEditableText().toString();
        if ((str != null) && (str.length() > 0)) {
            option2Edit.setEnabled(false);
        } else {
            option2Edit.setVisibility(View.GONE);
            findViewById(R.id.theme_add_option_2).setVisibility(View.GONE);
        }
        str = option3Edit.getEditableText().toString();
        if ((str != null) && (str.length() > 0)) {
            option3Edit.setEnabled(false);
        } else {
            option3Edit.setVisibility(View.GONE);
            findViewById(R.id.theme_add_option_3).setVisibility(View.GONE);
        }
        str = option4Edit.getEditableText().toString();
        if ((str != null) && (str.length() > 0)) {
            option4Edit.setEnabled(false);
        } else {
            option4Edit.setVisibility(View.GONE);
            findViewById(R.id.theme_add_option_4).setVisibility(View.GONE);
        }
        str = option5Edit.getEditableText().toString();
        if ((str != null) && (str.length() > 0)) {
            option5Edit.setEnabled(false);
        } else {
            option5Edit.setVisibility(View.GONE);
            findViewById(R.id.theme_add_option_5).setVisibility(View.GONE);
        }
        str = option6Edit.getEditableText().toString();
        if ((str != null) && (str.length() > 0)) {
            option6Edit.setEnabled(false);
        } else {
            option6Edit.setVisibility(View.GONE);
            findViewById(R.id.theme_add_option_6).setVisibility(View.GONE);
        }
        str = option7Edit.getEditableText().toString();
        if ((str != null) && (str.length() > 0)) {
            option7Edit.setEnabled(false);
        } else {
            option7Edit.setVisibility(View.GONE);
            findViewById(R.id.theme_add_option_7).setVisibility(View.GONE);
        }
        str = option8Edit.getEditableText().toString();
        if ((str != null) && (str.length() > 0)) {
            option8Edit.setEnabled(false);
        } else {
            option8Edit.setVisibility(View.GONE);
            findViewById(R.id.theme_add_option_8).setVisibility(View.GONE);
        }
        str = option9Edit.getEditableText().toString();
        if ((str != null) && (str.length() > 0)) {
            option9Edit.setEnabled(false);
        } else {
            option9Edit.setVisibility(View.GONE);
            findViewById(R.id.theme_add_option_9).setVisibility(View.GONE);
        }
        str = option10Edit.getEditableText().toString();
        if ((str != null) && (str.length() > 0)) {
            option10Edit.setEnabled(false);
        } else {
            option10Edit.setVisibility(View.GONE);
            findViewById(R.id.theme_add_option_10).setVisibility(View.GONE);
        }
    }

    /**
     * 保存选项.
     */
    private void saveTheme() {
        // Every field is read fresh from the views, so edits made after the prefill are what gets
        // saved.
        title = titleEdit.getEditableText().toString();
        option1Text = option1Edit.getEditableText().toString();
        option2Text = option2Edit.getEditableText().toString();
        option3Text = option3Edit.getEditableText().toString();
        option4Text = option4Edit.getEditableText().toString();
        option5Text = option5Edit.getEditableText().toString();
        option6Text = option6Edit.getEditableText().toString();
        option7Text = option7Edit.getEditableText().toString();
        option8Text = option8Edit.getEditableText().toString();
        option9Text = option9Edit.getEditableText().toString();
        option10Text = option10Edit.getEditableText().toString();

        // Two results are built side by side: the options list, used only for counting, and this
        // local string of quoted, comma-joined texts, which shadows the field and is why the list
        // is reached through this.options. Empty fields leave no gaps: fields 1 = A, 2 empty, 3 =
        // C give "A","C", which becomes ["A","C"] after wrapping.
        String options = "";
        this.options = new ArrayList<String>();

        if ((option1Text != null) && (option1Text.length() > 0)) {
            this.options.add(option1Text);
            options = "\"" + option1Text + "\"";
        }
        // Each later field checks whether the string is still empty to decide whether a comma goes
        // before its quoted text, so no leading comma appears.
        if ((option2Text != null) && (option2Text.length() > 0)) {
            this.options.add(option2Text);
            if ((options != null) && (options.length() > 0)) {
                options = options + "," + "\"" + option2Text + "\"";
            } else {
                options = "\"" + option2Text + "\"";
            }
        }
        if ((option3Text != null) && (option3Text.length() > 0)) {
            this.options.add(option3Text);
            if ((options != null) && (options.length() > 0)) {
                options = options + "," + "\"" + option3Text + "\"";
            } else {
                options = "\"" + option3Text + "\"";
            }
        }
        if ((option4Text != null) && (option4Text.length() > 0)) {
            this.options.add(option4Text);
            if ((options != null) && (options.length() > 0)) {
                options = options + "," + "\"" + option4Text + "\"";
            } else {
                options = "\"" + option4Text + "\"";
            }
        }
        if ((option5Text != null) && (option5Text.length() > 0)) {
            this.options.add(option5Text);
            if ((options != null) && (options.length() > 0)) {
                options = options + "," + "\"" + option5Text + "\"";
            } else {
                options = "\"" + option5Text + "\"";
            }
        }
        if ((option6Text != null) && (option6Text.length() > 0)) {
            this.options.add(option6Text);
            if ((options != null) && (options.length() > 0)) {
                options = options + "," + "\"" + option6Text + "\"";
            } else {
                options = "\"" + option6Text + "\"";
            }
        }
        if ((option7Text != null) && (option7Text.length() > 0)) {
            this.options.add(option7Text);
            if ((options != null) && (options.length() > 0)) {
                options = options + "," + "\"" + option7Text + "\""; // ,\"abc\"
            } else {
                options = "\"" + option7Text + "\"";
            }
        }
        if ((option8Text != null) && (option8Text.length() > 0)) {
            this.options.add(option8Text);
            if ((options != null) && (options.length() > 0)) {
                options = options + "," + "\"" + option8Text + "\"";
            } else {
                options = "\"" + option8Text + "\"";
            }
        }
        if ((option9Text != null) && (option9Text.length() > 0)) {
            this.options.add(option9Text);
            if ((options != null) && (options.length() > 0)) {
                options = options + "," + "\"" + option9Text + "\"";
            } else {
                options = "\"" + option9Text + "\"";
            }
        }
        if ((option10Text != null) && (option10Text.length() > 0)) {
            this.options.add(option10Text);
            if ((options != null) && (options.length() > 0)) {
                options = options + "," + "\"" + option10Text + "\"";
            } else {
                options = "\"" + option10Text + "\"";
            }
        }

        // Validation runs in order: at least two non-empty options first, then a non-empty title.
        // Either failure shows a toast and keeps the screen open.
        if ((this.options == null) || (this.options.isEmpty())
                || (this.options.size() < 2)) {
            showToast("请至少输入两个选项");
        } else {
            // Brackets are added only after the option count passes, giving the shape
            // fillOptionsFrom parses.
            options = "[" + options + "]";
            if (title == null || title.length() == 0) {
                showToast(getResources().getString(R.string.zb_theme));
            } else if ((position != null) && (position.length() > 0)) {
                PublishLeafletEditActivity.voteList.get(Integer.valueOf(position))
                        .setTitle(title);
                PublishLeafletEditActivity.voteList.get(Integer.valueOf(position))
                        .setLabel(options);
                if (isSingleChoice) {
                    PublishLeafletEditActivity.voteList.get(Integer.valueOf(position))
                            .setChooseType("1");
                } else {
                    PublishLeafletEditActivity.voteList.get(Integer.valueOf(position))
                            .setChooseType("2");
                }
                setResult(101, new Intent());
                this.finish();
            } else {
                // A new topic goes back only through the extras theme_title, theme_option and
                // theme_choose_type ("1" single, "2" multiple), under the same result code 101.
                Intent intent = new Intent();
                intent.putExtra("theme_title", title);
                intent.putExtra("theme_option", options);
                if (isSingleChoice) {
                    intent.putExtra("theme_choose_type", "1");
                } else {
                    intent.putExtra("theme_choose_type", "2");
                }
                setResult(101, intent);
                this.finish();
            }
        }
    }

    /**
     * 隐藏软键盘.
     */
    private void hideKeyboard() {
        // Does nothing when the input method service is missing, no view has focus, or the focused
        // view has no window token.
        if ((inputMethodManager != null) && (getCurrentFocus() != null)
                && (getCurrentFocus().getApplicationWindowToken() != null)) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                            .getApplicationWindowToken(),
                    0);
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons hide the soft keyboard first. Back finishes with no result set, while
        // submit keeps the screen open if saveTheme's checks fail.
        switch (v.getId()) {
            case R.id.order_main_back:
                hideKeyboard();
                this.finish();
                break;
            case R.id.theme_add_button:
                hideKeyboard();
                saveTheme();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before bindViews looks up views, and bindViews
        // must run before loadThemeFromIntent writes into them. isEditMode set here is then
        // overwritten from the "tag" extra.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.larger_theme_add);
        isEditMode = false;
        context = this;
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        options = new ArrayList<String>();

        bindViews();
        loadThemeFromIntent();
    }

    @Override
    protected void onStop() {
        // Leaving the screen also dismisses the keyboard and any toast still showing.
        super.onStop();
        hideKeyboard();
        // 关闭Toast
        if (toast != null) {
            toast.cancel();
        }
    }
}
