/*
 * Assigns Tab3Fragment's five view fields by id when constructed, failing at bind time if any id
 * is missing or has another type. unbind sets those fields and its target back to null. No click
 * listeners are attached here; grid taps go through the adapter listener set in Tab3Fragment.
 */
package com.tordarel.examination.xfour.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mkhjd.zhongsheng.jiaoyu.R;

public class Tab3Fragment_ViewBinding implements Unbinder {
  private Tab3Fragment target;

  public Tab3Fragment_ViewBinding(Tab3Fragment target, View source) {
    this.target = target;
    target.list = Utils.findRequiredViewAsType(source, R.id.list,"field 'list'", RecyclerView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total,"field 'tv_total'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count,"field 'tv_count'", TextView.class);
    target.tv_true = Utils.findRequiredViewAsType(source, R.id.tv_true,"field 'tv_true'", TextView.class);
    target.tv_true_percent = Utils.findRequiredViewAsType(source, R.id.tv_true_percent,"field 'tv_true_percent'", TextView.class);
  }

  @Override
  public void unbind() {
    target.list = null;
    target.tv_total = null;
    target.tv_count = null;
    target.tv_true = null;
    target.tv_true_percent = null;
    target = null;
  }
}
