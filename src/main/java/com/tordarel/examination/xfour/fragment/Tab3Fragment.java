/*
 * Fragment showing a two-column grid of question categories with per-category totals and done
 * counts, plus overall total, done, correct and accuracy figures. setupList registers a result
 * launcher, builds the grid and fills it. A grid tap opens ExamActivity through that launcher, and
 * an OK result refreshes every figure. refreshData rebuilds the whole list from the QuestionUtil
 * titles and the StatsUtil counts each time it runs.
 */
package com.tordarel.examination.xfour.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tordarel.examination.xfour.activity.ExamActivity;
import com.tordarel.examination.xfour.base.BaseFragment;
import com.tordarel.examination.xfour.adapter.Tab3Adapter;
import com.tordarel.examination.xfour.entity.Tab3Model;
import com.tordarel.examination.xfour.decoration.SpaceItemDecoration;
import com.tordarel.examination.xfour.util.QuestionUtil;
import com.tordarel.examination.xfour.util.StatsUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mkhjd.zhongsheng.jiaoyu.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class Tab3Fragment extends BaseFragment {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_true_percent)
    TextView tv_true_percent;
    @BindView(R.id.tv_true)
    TextView tv_true;
    private Tab3Adapter adapter;

    private void setupList() {
        // AndroidX requires registerForActivityResult to be called before the fragment reaches
        // STARTED, so the launcher is created once here and captured by the click lambda rather
        // than made in launchExam.
        ActivityResultLauncher<Intent> examLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A cancelled or any other result leaves the figures as they were.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            refreshData();
                        }
                    }
                });

        adapter = new Tab3Adapter();
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Spacing for the 2-column grid, converted from dp to pixels for the device density.
        list.addItemDecoration(new SpaceItemDecoration(2,
                QMUIDisplayHelper.dp2px(getContext(), 12),
                QMUIDisplayHelper.dp2px(getContext(), 16)
        ));
        list.setAdapter(adapter);

        // The lambda's adapter parameter shadows the field, so launchExam reads the item through
        // this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> launchExam(examLauncher, adapter, view, position));

        refreshData();
    }

    private void launchExam(ActivityResultLauncher<Intent> examLauncher, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Item at position p shows question type p + 2
        examLauncher.launch(ExamActivity.Companion.newIntent(getContext(), 4,
                        position + 2,
                        this.adapter.getItem(position).getTitle()));
    }

    @SuppressLint("SetTextI18n")
    private void refreshData() {
        List<String> titles = QuestionUtil.getTitles();
        List<Tab3Model> model = new ArrayList<>();
        // Starts at 1, so titles[0] gets no card, and the card at position k-1 uses the counts for
        // type k+1. With 5 titles, cards 0 to 3 hold types 2 to 5, matching position + 2 in
        // launchExam. An empty or one-title list gives an empty grid.
        for (int k = 1; k < titles.size(); k++) {
            model.add(new Tab3Model(titles.get(k), StatsUtil.getQuestionCount(k + 1), StatsUtil.getDoneCount(k + 1)));
        }
        adapter.setList(model);
        tv_total.setText(StatsUtil.getTotalQuestionCount() + "");
        tv_count.setText(StatsUtil.getTotalDoneCount() + "");
        // Correct is overall done minus overall wrong; for example, 9 done and 2 wrong gives 7.
        int correctCount = StatsUtil.getTotalDoneCount() - StatsUtil.getTotalWrongCount();
        try {
            // Rounded to one decimal, so 7 right of 9 shows "77.8%". With nothing done, the division
            // by zero throws and is caught, and the catch shows "0%".
            String format = new BigDecimal(correctCount * 100).divide(BigDecimal.valueOf(StatsUtil.getTotalDoneCount()), 1, RoundingMode.HALF_UP).toString();
            tv_true_percent.setText(format + "%");
        } catch (Exception e) {
            e.printStackTrace();
            tv_true_percent.setText("0%");
        }
        tv_true.setText(correctCount + "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initView() {
        super.initView();
        setupList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
