/*
 * Checks the home screen's entry points: the start button that leads into practice and feeds the
 * stats shown on resume, and the two lists that open video screens. Each test starts from a
 * MainActivity controller set up per test and clicks through the TestSupport helpers. It then
 * builds the next activity from the Intent Robolectric recorded, so each step runs a real screen.
 */
package com.tordarel.examination.xfour;

import static com.tordarel.examination.xfour.TestSupport.answer;
import static com.tordarel.examination.xfour.TestSupport.click;
import static com.tordarel.examination.xfour.TestSupport.clickItem;
import static com.tordarel.examination.xfour.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.mkhjd.zhongsheng.jiaoyu.R;
import com.tordarel.examination.xfour.activity.ExamActivity;
import com.tordarel.examination.xfour.activity.MainActivity;
import com.tordarel.examination.xfour.activity.SimplePlayer;
import com.tordarel.examination.xfour.activity.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The controller is kept so a test can pause and resume the screen later.
     */
    private final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

    @Test
    public void startOpensPracticeOfType1AndTheStatsFollowOnResume() {
        assertEquals("0%", text(main.get(), R.id.tv_accuracy));
        click(main.get().findViewById(R.id.start));
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ExamActivity.class.getName(), intent.getComponent().getClassName());
        // Start sends no type extra, so the exam screen runs on its own default.
        assertFalse(intent.hasExtra("type"));

        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, intent).setup().get();
        answer(exam, 1); // right
        answer(exam, 0); // wrong
        // The stats only refresh on resume: two answers give 2 of 3, and one right out of two
        // gives 50%.
        main.pause().resume();
        assertEquals("2/3", text(main.get(), R.id.now_count));
        assertEquals("50%", text(main.get(), R.id.tv_accuracy));
    }

    @Test
    public void tabOpensItsVideosAndATapPlaysOne() {
        clickItem(main.get().findViewById(R.id.tabList), 1);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        // Tab item 1 opens the video list with position 1.
        assertEquals(1, intent.getIntExtra("position", -1));

        VideoActivity videos = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // Item 1 of that list starts the player, which must pass the Intent's URL to its
        // VideoView.
        clickItem(videos.findViewById(R.id.list), 1);
        intent = shadowOf(videos).getNextStartedActivity();
        assertEquals("函数的图像", intent.getStringExtra("title"));
        SimplePlayer player = Robolectric.buildActivity(SimplePlayer.class, intent).setup().get();
        assertEquals("https://example.com/video/shuxue-2.mp4", shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
    }

    @Test
    public void videoListPlaysTheTappedVideo() {
        // The home list's item 2 goes straight to the player with its title and URL.
        clickItem(main.get().findViewById(R.id.list1), 2);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SimplePlayer.class.getName(), intent.getComponent().getClassName());
        assertEquals("成人高考考试须知", intent.getStringExtra("title"));
        assertEquals("https://example.com/video/xuzhi.mp4", intent.getStringExtra("url"));
    }
}
