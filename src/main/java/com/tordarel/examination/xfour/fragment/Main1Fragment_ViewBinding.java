/*
 * Binds Main1Fragment's views by id when constructed and clears them again in unbind. Each
 * required lookup fails at bind time if the id is missing or has the wrong type. Clicks on the
 * start view reach onClick through a debouncing listener.
 */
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
 * The only click wiring is the view with the start id, so clickedId can only ever hold that id.
 */
public class Main1Fragment_ViewBinding implements Unbinder {
  private Main1Fragment target;
  /**
   * Kept so unbind can detach the click listener; the constructor's local of the same name shadows
   * it.
   */
  private View view;

  public Main1Fragment_ViewBinding(Main1Fragment target, View source) {
    this.target = target;
    target.nowCount = Utils.findRequiredViewAsType(source, R.id.now_count,"field 'nowCount'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar,"field 'topBar'", QMUITopBarLayout.class);
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1,"field 'list1'", RecyclerView.class);
    target.tabList = Utils.findRequiredViewAsType(source, R.id.tabList,"field 'tabList'", RecyclerView.class);
    target.tvAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy,"field 'tvAccuracy'", TextView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl,"field 'fl'", FrameLayout.class);
    View view = Utils.findRequiredView(source, R.id.start, "method 'onClick'");
    this.view = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap records one
    // choice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    target.nowCount = null;
    target.topBar = null;
    target.list1 = null;
    target.tabList = null;
    target.tvAccuracy = null;
    target.fl = null;
    // The anonymous listener captured the constructor's target parameter, not this field, so only
    // removing the listener below drops that reference to the fragment.
    target = null;
    view.setOnClickListener(null);
    view = null;
  }
}
