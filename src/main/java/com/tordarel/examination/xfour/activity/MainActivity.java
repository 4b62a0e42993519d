/*
 * Hosts three tab fragments in one container, paired with the tab buttons by array index. All
 * fragments are added once and afterwards are only shown or hidden, so each keeps its views and
 * state while another tab is visible.
 */
package com.tordarel.examination.xfour.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mkhjd.zhongsheng.jiaoyu.R;
import com.tordarel.examination.xfour.base.BaseActivity;
import com.tordarel.examination.xfour.fragment.Main1Fragment;
import com.tordarel.examination.xfour.fragment.SettingFragment;
import com.tordarel.examination.xfour.fragment.Tab3Fragment;

public class MainActivity extends BaseActivity {
    private final Fragment[] fragments = {new Main1Fragment(), new Tab3Fragment(), new SettingFragment()};
    private final int[] tabs = {R.id.tab_home, R.id.tab_bank, R.id.tab_mine};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            transaction.add(R.id.container, fragments[i]);
            // A copy that the lambda can capture, since the loop variable changes.
            int index = i;
            findViewById(tabs[i]).setOnClickListener(v -> showTab(index));
        }
        // commitNow attaches the fragments before showTab's own transaction hides or shows them.
        transaction.commitNow();
        showTab(0);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // The selected flag lets the tab buttons style the current tab.
            findViewById(tabs[i]).setSelected(i == index);
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }
}
