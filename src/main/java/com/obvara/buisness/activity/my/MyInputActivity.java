/*
 * Single-field text input screen: the caller supplies a title, hint, initial text, maximum length
 * and a flag, and gets the trimmed text back under the key "data" with result code 100. initViews
 * reads the extras and installs the field's filters, and addListeners wires the finish action and
 * a clear button.
 */
package com.obvara.buisness.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvito.customtitle.CustomTitle;
import com.obvito.customtitle.OnClickListen;
import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyInputActivity extends BaseActivity {
    private String hint;
    private String title;
    private boolean isInteger = false;
    private String text;
    /**
     * Maximum length from the "lenth" extra; a missing extra reads as 0, and a LengthFilter of 0
     * blocks all typing.
     */
    private int lenth;
    private Unbinder bind;

    @BindView(R.id.act_input_title)
    CustomTitle customTitle;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.img_delete)
    ImageView img_delete;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_my_input);
        // Views are bound here, after the layout is set, and unbound in onDestroy.
        bind = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
    }

    private Bundle extras;

    @Override
    protected void requestOnCreate() {

    }

    @Override
    protected void initViews() {
        // getExtras returns null when the intent carries none, so callers must always pass extras.
        extras = getIntent().getExtras();
        title = extras.getString("title");
        hint = extras.getString("hint");
        text = extras.getString("text");
        // Existing text is shown as-is, and the hint appears only when there is none.
        if (TextUtils.isEmpty(text)) {
            et_input.setHint(hint);
        } else {
            et_input.setText(text);
        }
        customTitle.setTitle(title);
        customTitle.setRightTvText("完成");

        lenth = extras.getInt("lenth");
        isInteger = extras.getBoolean("isInteger");
        // With the flag set, every inserted chunk must consist solely of ASCII letters and digits,
        // or the whole chunk is dropped; e.g. pasting "ab-c" inserts nothing. Deletions still work
        // because their replacement is already empty.
        if (isInteger) {
            et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(lenth), new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // 非字母数字的输入一律拦截
                    if (!isLetterOrDigit(source)) {
                        return "";
                    }
                    return null;
                }
            }});
        } else {
            et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(lenth)});
        }

        // Limits under 40 characters switch the field to a single line.
        if (lenth < 40) {
            et_input.setSingleLine(true);
            et_input.setMaxLines(1);
        }
    }

    /**
     * Returns true only when the whole input matches, since matches() needs a full match; an empty
     * input never matches.
     */
    public static boolean isLetterOrDigit(CharSequence input) {
        // Case-insensitivity comes from listing both a-z and A-Z.
        Pattern p = Pattern.compile("^[a-z0-9A-Z]+$*$"); // 不区分大小写
        Matcher m = p.matcher(input);
        return m.matches();
    }

    @Override
    protected void addListeners() {
        customTitle.setRightTvOnClickListen(new OnClickListen() {
            @Override
            public void onclick(View view) {
                String result = et_input.getText().toString().trim();
                // Blank or whitespace-only input shows the hint as a toast and keeps the screen
                // open.
                if (result.length() == 0) {
                    ToastUtil.shortToast(getApplicationContext(), hint);
                    return;
                }
                Intent intent1 = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("data", result);
                intent1.putExtras(bundle);
                // Result code 100 is used rather than RESULT_OK, so callers must compare against
                // 100.
                setResult(100, intent1);
                finish();
            }
        });
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_input.setText("");
            }
        });
    }

    @Override
    protected int getColor() {
        return R.color.white;
    }
}
