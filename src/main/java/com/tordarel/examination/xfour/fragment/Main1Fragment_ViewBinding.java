package com.tordarel.examination.xfour.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mkhjd.zhongsheng.jiaoyu.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * The only click wiring is the view with the start id, taken from the ad SDK's R class. clickedId
 * can therefore only ever hold that id.
 */
public class Main1Fragment_ViewBinding implements Unbinder {
  public Main1Fragment_ViewBinding(Main1Fragment target, View source) {
    target.nowCount = Utils.c(source, R.id.now_count,"field 'nowCount'", TextView.class);
    target.topBar = Utils.c(source, R.id.topBar,"field 'topBar'", QMUITopBarLayout.class);
    target.list1 = Utils.c(source, R.id.list1,"field 'list1'", RecyclerView.class);
    target.tabList = Utils.c(source, R.id.tabList,"field 'tabList'", RecyclerView.class);
    target.tvAccuracy = Utils.c(source, R.id.tv_accuracy,"field 'tvAccuracy'", TextView.class);
    target.fl = Utils.c(source, R.id.fl,"field 'fl'", FrameLayout.class);
    View view = Utils.b(source, com.bytedance.sdk.openadsdk.R.id.start, "method 'onClick'");
    // Butter Knife's debouncing listener drops rapid repeat taps, so one burst of taps triggers at
    // most one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
  }
}
