/*
 * Settings screen fragment with a recommendation toggle and entries that open feedback and policy
 * screens. initView sets the toggle icon from SettingsPrefs and shows the toggle only for one
 * channel value. viewClick dispatches every bound click by view id. Each tap on the toggle keeps
 * the icon and the stored preference in step.
 */
package com.tordarel.examination.xfour.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordarel.examination.xfour.activity.FeedbackActivity;
import com.tordarel.examination.xfour.activity.PrivacyActivity;
import com.tordarel.examination.xfour.base.BaseFragment;
import com.tordarel.examination.xfour.base.SettingsPrefs;
import com.mkhjd.zhongsheng.jiaoyu.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initView() {
        attachContainer(fl);
        topBar.setTitle("我的");
        // The icon reflects the stored setting at the time the view is built.
        qib_user_notice.setImageResource(SettingsPrefs.isRecommendEnabled() ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close);
        // The toggle is hidden with GONE, taking no space, unless the channel string resource
        // equals this literal exactly, case included.
        if ("vivo".equals(getString(R.string.channel))) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
        }
    }

    @OnClick
    public void viewClick(View view) {
        // Ids without a matching case fall through and do nothing.
        switch (view.getId()) {
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.qib_user_notice:
                // Reads the stored value, not the icon, so a tap flips whatever is saved; for
                // example, enabled becomes disabled with the closed icon and a toast.
                if (SettingsPrefs.isRecommendEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    SettingsPrefs.setRecommendEnabled(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    SettingsPrefs.setRecommendEnabled(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            // policy opens PrivacyActivity with 1, layoutPrivacy with 0 and childPolicy with 2.
            case R.id.policy:
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.layoutPrivacy://隐私政策
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.childPolicy:
                PrivacyActivity.start(getContext(), 2);
                break;
        }
    }
}
