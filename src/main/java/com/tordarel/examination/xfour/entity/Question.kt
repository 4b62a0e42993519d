/*
 * Parses one question object; a missing key or a value of the wrong type throws JSONException.
 * answer is a zero-based index into options.
 */
package com.tordarel.examination.xfour.entity

import org.json.JSONObject

// id is the question's place in the question file, the key its stored answer goes under.
class Question(val id: Int, json: JSONObject) {
    val type = json.getInt("type")
    val question: String = json.getString("question")
    val options = json.getJSONArray("options").let { array -> List(array.length()) { array.getString(it) } }
    val answer = json.getInt("answer")
}
