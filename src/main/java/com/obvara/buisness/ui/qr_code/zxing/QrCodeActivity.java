package com.obvara.buisness.ui.qr_code.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.utils.ToastUtil;

/**
 * Stand-in for the code scanner screen: the camera that reads an express waybill's code is the
 * device's, so here the read code is given in the field, and the screen hands it back to its
 * caller as the "data" extra, as the scanner does.
 */
public class QrCodeActivity extends BaseActivity {

    private EditText etCode;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.tv_title)).setText("扫一扫");
        etCode = (EditText) findViewById(R.id.etCode);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btnCommit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so blank or space-only input counts as empty.
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.shortToast(mBaseActivity, "未识别到单号");
                    return;
                }
                // Callers read the code from the "data" extra; RESULT_OK is only sent with a
                // non-empty code.
                setResult(Activity.RESULT_OK, new Intent().putExtra("data", code));
                finish();
            }
        });
    }
}
