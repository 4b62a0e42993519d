/*
 * Base for every screen: onCreate sets the subclass's layout and then calls initViews, so views
 * can be looked up there. It also adds a top bar helper, shows one loading dialog at a time, and
 * offers hooks for content readiness and back presses.
 */
package com.tordarel.examination.xfour.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mkhjd.zhongsheng.jiaoyu.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    private QMUITipDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * The layout must contain a top_bar view; each call adds another back button that finishes the
     * screen.
     */
    protected void initTopBar(String title) {
        QMUITopBarLayout topBar = findViewById(R.id.top_bar);
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    protected void showLoading(String text) {
        // Any dialog still open is dismissed first, so only the newest one shows.
        hideLoading();
        loading = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text).create();
        loading.show();
    }

    protected void hideLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    // Ads are not rebuilt here: the content is ready at once.
    protected void requestSave() {
        onContentReady();
    }

    protected void onContentReady() {
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    /**
     * Subclasses override this, not onBackPressed, to change back handling; calling super keeps
     * the default.
     */
    protected void handleBackPressed() {
        super.onBackPressed();
    }
}
