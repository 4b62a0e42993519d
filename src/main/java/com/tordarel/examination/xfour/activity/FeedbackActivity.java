/*
 * Collects feedback text and hands it to any app that accepts plain text through a share chooser,
 * then closes.
 */
package com.tordarel.examination.xfour.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.mkhjd.zhongsheng.jiaoyu.R;
import com.tordarel.examination.xfour.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        initTopBar("意见反馈");
        EditText content = findViewById(R.id.et_content);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // Text that is empty after trimming only shows a toast and keeps the screen open;
            // otherwise the trimmed text is sent and the screen finishes right after the chooser
            // starts.
            String text = content.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(send, "意见反馈"));
            finish();
        });
    }
}
