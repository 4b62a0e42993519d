/*
 * Exercises the settings rows on the mine tab: feedback submission, the three policy pages and the
 * recommendation switch. Each test opens MainActivity on that tab and clicks a row. Where a screen
 * is started, it builds that screen from the recorded Intent and checks what it shows or sends.
 */
package com.tordarel.examination.xfour;

import static com.tordarel.examination.xfour.TestSupport.click;
import static com.tordarel.examination.xfour.TestSupport.openTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mkhjd.zhongsheng.jiaoyu.R;
import com.tordarel.examination.xfour.activity.FeedbackActivity;
import com.tordarel.examination.xfour.activity.MainActivity;
import com.tordarel.examination.xfour.activity.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void feedbackRefusesEmptyTextAndHandsTextToTheSystem() {
        MainActivity main = openTab(R.id.tab_mine);
        click(main.findViewById(R.id.feedback));
        // The feedback screen is built from the Intent that the row click recorded.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Empty input must raise a toast and keep the screen open.
        click(feedback.findViewById(R.id.btn_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("题目再多一些");
        click(feedback.findViewById(R.id.btn_submit));
        // The started Intent wraps the send Intent in EXTRA_INTENT, as a chooser does, so the test
        // unwraps it first.
        Intent send = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("题目再多一些", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void eachPolicyRowOpensItsPage() {
        MainActivity main = openTab(R.id.tab_mine);
        // Row order matches both the type extra and the index into privacy_texts: 0, 1, 2.
        int[] rows = {R.id.layoutPrivacy, R.id.policy, R.id.childPolicy};
        String[] texts = main.getResources().getStringArray(R.array.privacy_texts);
        for (int type = 0; type < rows.length; type++) {
            click(main.findViewById(rows[type]));
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(type, intent.getIntExtra("type", -1));
            PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
            assertEquals(texts[type], ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
        }
    }

    @Test
    public void recommendSwitchFlipsIconFlagAndToastAndStaysFlipped() {
        ImageView notice = openTab(R.id.tab_mine).findViewById(R.id.qib_user_notice);
        assertEquals(View.VISIBLE, notice.getVisibility());
        // getCreatedFromResId tells which mipmap the icon came from, the only way the test tells
        // the two states apart.
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(notice.getDrawable()).getCreatedFromResId());
        click(notice);
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(notice.getDrawable()).getCreatedFromResId());

        // A fresh MainActivity must show the closed icon, so the choice outlives the activity
        // instance.
        notice = openTab(R.id.tab_mine).findViewById(R.id.qib_user_notice);
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(notice.getDrawable()).getCreatedFromResId());
    }
}
