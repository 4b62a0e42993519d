/*
 * Home screen fragment that shows a horizontal row of tabs, a horizontal row of videos read from a
 * bundled JSON file, and progress and accuracy figures from StatsUtil. A tap on the start view, a
 * tab or a video only records the choice in clickedId, selectedTabIndex or selectedVideo and then
 * calls triggerLazyLoad. onLazyLoad later reads those three fields, opens one screen and resets
 * all three. The stats are filled in initView and again in each onResume, so returning from
 * another screen shows current counts.
 */
package com.tordarel.examination.xfour.fragment;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordarel.examination.xfour.activity.ExamActivity;
import com.tordarel.examination.xfour.activity.SimplePlayer;
import com.tordarel.examination.xfour.activity.VideoActivity;
import com.tordarel.examination.xfour.base.BaseFragment;
import com.tordarel.examination.xfour.adapter.TabAdapter;
import com.tordarel.examination.xfour.adapter.VideoAdapter;
import com.tordarel.examination.xfour.entity.TabModel;
import com.tordarel.examination.xfour.entity.TiktokBean;
import com.tordarel.examination.xfour.entity.VideoModel;
import com.tordarel.examination.xfour.util.JsonLoader;
import com.tordarel.examination.xfour.util.StatsUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mkhjd.zhongsheng.jiaoyu.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Main1Fragment extends BaseFragment {
    private TabAdapter tabAdapter;
    @BindView(R.id.list1)
    RecyclerView list1;
    /**
     * -1 means no click is pending; onClick sets it from the view id and onLazyLoad resets it.
     */
    private int clickedId = -1;
    /**
     * Position of the tapped tab, or -1 when none is pending; it is passed on to
     * VideoActivity.start unchanged.
     */
    private int selectedTabIndex = -1;
    /**
     * Video tapped in list1, or null when none is pending.
     */
    private VideoModel selectedVideo;
    private VideoAdapter videoAdapter;
    @BindView(R.id.tabList)
    RecyclerView tabList;
    @BindView(R.id.now_count)
    TextView nowCount;
    @BindView(R.id.tv_accuracy)
    TextView tvAccuracy;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;


    @SuppressLint("SetTextI18n")
    private void updateStats() {
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        int doneCount = StatsUtil.getDoneCount(1);
        int questionCount = StatsUtil.getQuestionCount(1);
        int wrongCount = StatsUtil.getWrongCount();
        Log.d("89757", "wrongCount: "+wrongCount);
        Log.d("89757", "countDone: "+doneCount);
        // Computed before the zero check. With doubles, 0/0 gives NaN rather than an exception,
        // and accuracy is shown only when doneCount is not 0. For example, 20 done and 5 wrong
        // gives 0.75, shown as "75%"; 2 right of 3 shows "66.7%".
        double accuracy = (double) (doneCount - wrongCount) / doneCount;


        // Shows done over total, for example 12 done of 300 gives "12/300".
        nowCount.setText(doneCount + "/" + questionCount);
        if (doneCount != 0) {
            tvAccuracy.setText(decimalFormat.format(accuracy * 100) + "%");
        } else {
            // With nothing done, "0%" is shown instead of formatting the NaN from the division
            // above.
            tvAccuracy.setText("0%");
        }
    }

    private void onVideoItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Stores the tapped model; nothing opens until onLazyLoad runs.
        selectedVideo = videoAdapter.getItem(position);
        triggerLazyLoad();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main1;
    }

    @Override
    protected void initView() {
        attachContainer(fl);
        topBar.setTitle("首页");
        // Tabs scroll horizontally, in the order TabModel.getData returns them.
        tabList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new TabAdapter(TabModel.getData());
        tabList.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position is kept rather than acted on here; onLazyLoad turns it into a
                // VideoActivity launch.
                selectedTabIndex = position;
                triggerLazyLoad();
            }
        });

        List<VideoModel> listVideoModel = new ArrayList<>();
        // Each entry's img, title, duration and url are copied into a VideoModel in that order; an
        // empty result leaves list1 empty.
        List<TiktokBean> listTiktokBean = JsonLoader.load(mContext, "json/成人高考知识.json");
        for (TiktokBean t : listTiktokBean) {
            listVideoModel.add(new VideoModel(t.img, t.title, t.duration, t.url));
        }
        list1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        videoAdapter = new VideoAdapter(listVideoModel);
        list1.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener((adapter, view, position) -> onVideoItemClick(adapter, view, position));
        // First fill of the stats; onResume refreshes them later.
        updateStats();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Opens whatever was selected last, then clears the selection
        topBar.post(new Runnable() {
            @Override
            public void run() {
                // Only one screen opens per run, checked in the order start click, tab, video; a
                // lower pending choice is dropped by the reset below rather than kept for next
                // time.
                if (clickedId != -1) {
                    // Passes 4, the same value Tab3Fragment gives ExamActivity.
                    ExamActivity.Companion.start(Main1Fragment.this.getContext(),4);
                } else if (selectedTabIndex != -1) {
                    VideoActivity.start(mContext, selectedTabIndex);
                } else if (selectedVideo != null) {
                    SimplePlayer.start(mContext, selectedVideo.title, selectedVideo.url);
                }
                // All three are reset even when nothing was opened, so a stale selection cannot
                // open on a later lazy load.
                selectedVideo = null;
                selectedTabIndex = -1;
                clickedId = -1;
            }
        });
    }

    @OnClick
    public void onClick(View view) {
        // The id is only recorded here; the launch happens in onLazyLoad.
        clickedId = view.getId();
        triggerLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the counts each time the fragment resumes, for example after an exam screen
        // closes.
        updateStats();
    }
}
