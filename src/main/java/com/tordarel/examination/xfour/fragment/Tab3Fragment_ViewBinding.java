package com.tordarel.examination.xfour.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mkhjd.zhongsheng.jiaoyu.R;

/**
 * Binds views only. Grid item taps come from the adapter listener set in setupList.
 */
public class Tab3Fragment_ViewBinding implements Unbinder {
  public Tab3Fragment_ViewBinding(Tab3Fragment target, View source) {
    target.list = Utils.c(source, R.id.list,"field 'list'", RecyclerView.class);
    target.tv_total = Utils.c(source, R.id.tv_total,"field 'tv_total'", TextView.class);
    target.tv_count = Utils.c(source, R.id.tv_count,"field 'tv_count'", TextView.class);
    target.tv_true = Utils.c(source, R.id.tv_true,"field 'tv_true'", TextView.class);
    target.tv_true_percent = Utils.c(source, R.id.tv_true_percent,"field 'tv_true_percent'", TextView.class);
  }
}
