/*
 * Robolectric tests of the question bank tab: opening practice from its grid, reading back the
 * result, and formatting the accuracy text. The expected numbers follow from the bundled question
 * file and from the results StatsUtil stores, with accuracy as right answers over answered
 * questions.
 */
package com.tordarel.examination.xfour;

import static com.tordarel.examination.xfour.TestSupport.answer;
import static com.tordarel.examination.xfour.TestSupport.clickItem;
import static com.tordarel.examination.xfour.TestSupport.openTab;
import static com.tordarel.examination.xfour.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mkhjd.zhongsheng.jiaoyu.R;
import com.tordarel.examination.xfour.activity.ExamActivity;
import com.tordarel.examination.xfour.activity.MainActivity;
import com.tordarel.examination.xfour.entity.Question;
import com.tordarel.examination.xfour.util.QuestionUtil;
import com.tordarel.examination.xfour.util.StatsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankTest {
    @Test
    public void gridItemOpensPracticeOfItsTypeAndTheResultRefreshesTheCounts() {
        MainActivity main = openTab(R.id.tab_bank);
        RecyclerView grid = main.findViewById(R.id.list);
        assertEquals(3, grid.getAdapter().getItemCount());
        clickItem(grid, 0);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        // The first grid row opens practice for type 2.
        assertEquals(2, intent.getIntExtra("type", 0));

        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, intent).setup().get();
        assertEquals("1. “床前明月光”的作者是谁？", text(exam, R.id.tv_question));
        answer(exam, 0); // right
        // One right and one wrong answer should give two done, one right, 50.0% accuracy and 2/2
        // on the row.
        answer(exam, 0); // wrong, and the last question: practice closes
        assertTrue(exam.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(exam).getResultCode());

        // Delivering the result makes the tab refresh its counts before the checks below.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        TestSupport.idle();
        assertEquals("2", text(main, R.id.tv_count));
        assertEquals("1", text(main, R.id.tv_true));
        assertEquals("50.0%", text(main, R.id.tv_true_percent));
        assertEquals("2/2", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void accuracyIsZeroWithNothingDoneAndRoundedToOneDecimal() {
        // With no stored answers the accuracy reads 0%, without a decimal.
        assertEquals("0%", text(openTab(R.id.tab_bank), R.id.tv_true_percent));
        for (Question question : QuestionUtil.getAllQuestions()) {
            // Ids 0 and 1 are stored wrong and the rest right, so every question counts as
            // answered; 77.8% fits 7 right out of 9.
            StatsUtil.record(question, question.getId() > 1);
        }
        assertEquals("77.8%", text(openTab(R.id.tab_bank), R.id.tv_true_percent));
    }
}
