/*
 * Shared helpers for the Robolectric UI tests. They click views and then run the main looper so
 * posted work completes, find views by id or by dialog text, and poll for results that worker
 * threads hand back to the main thread. Most helpers end with idle(), so callers can assert right
 * after a click.
 */
package com.tordarel.examination.xfour;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mkhjd.zhongsheng.jiaoyu.R;
import com.tordarel.examination.xfour.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

final class TestSupport {
    static void idle() {
        // Runs main-looper tasks due within the next 100 ms of the paused clock, so short delayed
        // posts run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    // Waits for work that a worker thread hands back to the main thread.
    static void await(BooleanSupplier done) throws InterruptedException {
        // Makes up to 200 rounds of 25 ms real sleep, about 5 seconds, letting worker threads
        // finish in real time while idle() runs their callbacks. The final check makes a timeout
        // fail the test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    // Opens the app on its launcher activity and switches to the given tab.
    static MainActivity openTab(int tabId) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main.findViewById(tabId));
        return main;
    }

    static void clickItem(RecyclerView list, int position) {
        // Idling first lets the RecyclerView lay out and bind its holders; the position must be
        // laid out, or no holder is found.
        idle();
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    // Answers the shown question with the given option, then moves on.
    static void answer(Activity exam, int option) {
        // The option index counts children of ll_options in view order.
        click(((ViewGroup) exam.findViewById(R.id.ll_options)).getChildAt(option));
        click(exam.findViewById(R.id.btn_next));
    }

    // Clicks the first clickable view at or around the text in the latest dialog.
    static void clickInDialog(String text) {
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        // The matching TextView is often a label inside a clickable row or button, so the search
        // climbs parents until one is clickable. The text must be shown in the latest dialog.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    private static View find(View view, String text) {
        // Invisible Unicode format characters are stripped before comparing, so labels carrying
        // them still match. The search is depth-first in child order, and the first match wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().replaceAll("\\p{Cf}", "").equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
