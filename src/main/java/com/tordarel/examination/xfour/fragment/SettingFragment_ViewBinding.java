/*
 * Wires SettingFragment's views: three fields are assigned, and five views forward clicks to
 * viewClick through debouncing listeners. The notice toggle is the only view that is both a field
 * and a click source. All five clickable views are kept in one array, so unbind can clear the
 * fields and the target and then detach every listener in a loop.
 */
package com.tordarel.examination.xfour.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mkhjd.zhongsheng.jiaoyu.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;
  private View[] views;

  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar,"field 'topBar'", QMUITopBarLayout.class);
    // The view is looked up first and then type-checked by castView, because the same view serves
    // both the field and the click.
    View view1 = Utils.findRequiredView(source, R.id.qib_user_notice,"field 'qib_user_notice' and method 'viewClick'");
    target.qib_user_notice = Utils.castView(view1,R.id.qib_user_notice,"field 'qib_user_notice'", ImageView.class);
    // Each listener passes the clicked view itself, so viewClick can switch on its id.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl,"field 'fl'", FrameLayout.class);
    // feedback, policy, layoutPrivacy and childPolicy are bound only for clicks. SettingFragment
    // keeps no fields for them.
    View view2 = Utils.findRequiredView(source, R.id.feedback,"method 'viewClick'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    View view3 = Utils.findRequiredView(source, R.id.policy,"method 'viewClick'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    View view4 = Utils.findRequiredView(source, R.id.layoutPrivacy,"method 'viewClick'");
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    View view5 = Utils.findRequiredView(source, R.id.childPolicy,"method 'viewClick'");
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // Holds view1 to view5 in order; any new clickable view must be added here, or unbind leaves
    // its listener attached.
    views = new View[] {view1, view2, view3, view4, view5};
  }

  @Override
  public void unbind() {
    target.topBar = null;
    target.qib_user_notice = null;
    target.fl = null;
    target = null;
    // Removing the listeners drops the references they hold to the fragment.
    for (View view : views) {
      view.setOnClickListener(null);
    }
    views = null;
  }
}
