/*
 * Checks that the main screen hosts three tab fragments, and that each tab button shows its own
 * fragment with its data bound. performClick is used directly here, so the main looper is idled by
 * hand after each click to run the posted fragment transactions.
 */
package com.tordarel.examination.xfour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.mkhjd.zhongsheng.jiaoyu.R;
import com.tordarel.examination.xfour.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void opensOnThreeTabsWithTheirViewsBound() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        assertEquals(3, fragments.size());
        assertFalse(fragments.get(0).isHidden());
        // No practice has been answered yet, so the count reads zero of three.
        assertEquals("0/3", TestSupport.text(activity, R.id.now_count));

        activity.findViewById(R.id.tab_bank).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragments.get(0).isHidden());
        assertFalse(fragments.get(1).isHidden());
        assertEquals("9", TestSupport.text(activity, R.id.tv_total));

        activity.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragments.get(2).isHidden());
        // The tab button is marked selected as well as showing its fragment.
        assertTrue(activity.findViewById(R.id.tab_mine).isSelected());
    }
}
