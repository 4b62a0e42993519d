/*
 * Stores one result per question id in the private stats preferences and derives counts from them.
 * record overwrites, so answering a question again replaces its earlier result and the question is
 * still counted once.
 */
package com.tordarel.examination.xfour.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tordarel.examination.xfour.App;
import com.tordarel.examination.xfour.entity.Question;

import java.util.List;

// Counts from the answers practice stores: question id -> answered right.
public class StatsUtil {
    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("stats", Context.MODE_PRIVATE);
    }

    public static void record(Question question, boolean right) {
        prefs().edit().putBoolean(String.valueOf(question.getId()), right).apply();
    }

    private static int count(List<Question> questions, boolean wrongOnly) {
        SharedPreferences prefs = prefs();
        int count = 0;
        for (Question question : questions) {
            String key = String.valueOf(question.getId());
            // Done counts every stored id; wrong-only skips ids stored as true. With {3: true, 5:
            // false} stored, done is 2 and wrong is 1; unanswered questions count in neither.
            if (prefs.contains(key) && !(wrongOnly && prefs.getBoolean(key, false))) {
                count++;
            }
        }
        return count;
    }

    public static int getQuestionCount(int type) {
        // Counts read the stored results at call time, so they change as soon as record applies.
        return QuestionUtil.getQuestions(type).size();
    }

    public static int getDoneCount(int type) {
        return count(QuestionUtil.getQuestions(type), false);
    }

    // Wrong answers of type 1, the home set.
    public static int getWrongCount() {
        return count(QuestionUtil.getQuestions(1), true);
    }

    public static int getTotalQuestionCount() {
        return QuestionUtil.getAllQuestions().size();
    }

    public static int getTotalDoneCount() {
        return count(QuestionUtil.getAllQuestions(), false);
    }

    public static int getTotalWrongCount() {
        return count(QuestionUtil.getAllQuestions(), true);
    }
}
