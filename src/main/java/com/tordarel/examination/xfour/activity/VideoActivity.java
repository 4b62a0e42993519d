/*
 * Lists the videos of the home tab at the intent's position and opens the player for a tapped one.
 * The tab comes from TabModel.getData and its video list from the asset json/ plus tab.json. Each
 * parsed entry is copied into a VideoModel for the adapter.
 */
package com.tordarel.examination.xfour.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mkhjd.zhongsheng.jiaoyu.R;
import com.tordarel.examination.xfour.adapter.VideoAdapter;
import com.tordarel.examination.xfour.base.BaseActivity;
import com.tordarel.examination.xfour.entity.TabModel;
import com.tordarel.examination.xfour.entity.TiktokBean;
import com.tordarel.examination.xfour.entity.VideoModel;
import com.tordarel.examination.xfour.util.JsonLoader;

import java.util.ArrayList;
import java.util.List;

// The videos of one home tab.
public class VideoActivity extends BaseActivity {
    public static void start(Context context, int position) {
        context.startActivity(new Intent(context, VideoActivity.class).putExtra("position", position));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initViews() {
        // A missing position falls back to the first tab; an index past the list throws.
        TabModel tab = TabModel.getData().get(getIntent().getIntExtra("position", 0));
        initTopBar(tab.name);
        List<VideoModel> videos = new ArrayList<>();
        // JsonLoader throws IllegalStateException for a missing or malformed file, so a bad asset
        // fails here rather than giving an empty list.
        for (TiktokBean t : JsonLoader.load(this, "json/" + tab.json)) {
            videos.add(new VideoModel(t.img, t.title, t.duration, t.url));
        }
        VideoAdapter adapter = new VideoAdapter(videos);
        // The item is looked up by the clicked position, so the player gets that row's title and
        // url.
        adapter.setOnItemClickListener((a, view, position) ->
                SimplePlayer.start(this, adapter.getItem(position).title, adapter.getItem(position).url));
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }
}
