/*
 * Loads the question asset once into static lists and serves them to the practice screens and the
 * counters. The first call to any getter parses the file through JsonLoader using App's context;
 * later calls reuse the cached lists.
 */
package com.tordarel.examination.xfour.util;

import com.tordarel.examination.xfour.App;
import com.tordarel.examination.xfour.entity.Question;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// Reads assets questions.json: "titles" (title k names type k + 1) and "questions".
public class QuestionUtil {
    private static List<String> titles;
    private static List<Question> questions;

    private static void load() {
        // questions is set after titles, so a non-null value means both are loaded.
        if (questions != null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(JsonLoader.read(App.getContext(), "questions.json"));
            JSONArray array = json.getJSONArray("titles");
            titles = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                titles.add(array.getString(i));
            }
            array = json.getJSONArray("questions");
            questions = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                questions.add(new Question(i, array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // A malformed file surfaces as IllegalStateException from whichever getter ran first.
            throw new IllegalStateException(e);
        }
    }

    public static List<String> getTitles() {
        load();
        return titles;
    }

    public static List<Question> getAllQuestions() {
        load();
        return questions;
    }

    public static List<Question> getQuestions(int type) {
        // Returns a new list of that type's questions in file order on each call; a type with no
        // questions gives an empty list.
        List<Question> list = new ArrayList<>();
        for (Question question : getAllQuestions()) {
            if (question.getType() == type) {
                list.add(question);
            }
        }
        return list;
    }
}
