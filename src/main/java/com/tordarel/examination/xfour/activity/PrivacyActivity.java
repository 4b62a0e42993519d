/*
 * Shows one of three legal texts chosen by the intent's type, with the title and body taken from
 * two string arrays at the same index.
 */
package com.tordarel.examination.xfour.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.mkhjd.zhongsheng.jiaoyu.R;
import com.tordarel.examination.xfour.base.BaseActivity;

// type 0: privacy policy, 1: user agreement, 2: children's privacy policy.
public class PrivacyActivity extends BaseActivity {
    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initViews() {
        int type = getIntent().getIntExtra("type", 0);
        // Both arrays must keep the same order; a type outside them throws an index exception.
        initTopBar(getResources().getStringArray(R.array.privacy_titles)[type]);
        ((TextView) findViewById(R.id.tv_content)).setText(getResources().getStringArray(R.array.privacy_texts)[type]);
    }
}
