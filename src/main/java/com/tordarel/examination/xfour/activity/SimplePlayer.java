/*
 * Plays one video from the intent's url in a VideoView, with a standard MediaController for
 * pausing and seeking, under a top bar titled from the intent's title. Playback is requested as
 * soon as the views are built, without waiting for the user.
 */
package com.tordarel.examination.xfour.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.mkhjd.zhongsheng.jiaoyu.R;
import com.tordarel.examination.xfour.base.BaseActivity;

public class SimplePlayer extends BaseActivity {
    public static void start(Context context, String title, String url) {
        context.startActivity(new Intent(context, SimplePlayer.class).putExtra("title", title).putExtra("url", url));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_player;
    }

    @Override
    protected void initViews() {
        initTopBar(getIntent().getStringExtra("title"));
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();
    }
}
