/*
 * Runs a practice session over the questions of the type given in the intent, showing them one at
 * a time. Each question's options are inflated into one container. Tapping an option locks all the
 * options, colours the right answer and any wrong choice, and hands the result to StatsUtil. The
 * next button steps through the list and closes the screen after the last question.
 */
package com.tordarel.examination.xfour.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import com.mkhjd.zhongsheng.jiaoyu.R
import com.tordarel.examination.xfour.base.BaseActivity
import com.tordarel.examination.xfour.entity.Question
import com.tordarel.examination.xfour.util.QuestionUtil
import com.tordarel.examination.xfour.util.StatsUtil

// Practice: the type's questions one at a time; each answer is marked and recorded.
class ExamActivity : BaseActivity() {
    private lateinit var questions: List<Question>
    private var index = 0

    companion object {
        // Without a type, practice is of type 1, the home set.
        fun start(context: Context?, mode: Int) {
            context?.startActivity(Intent(context, ExamActivity::class.java).putExtra("mode", mode))
        }

        /**
         * A null title makes initViews fall back to the type's title, titles[type - 1]; for type 2
         * that is the second entry.
         */
        fun newIntent(context: Context?, mode: Int, type: Int, title: String?): Intent =
            Intent(context, ExamActivity::class.java).putExtra("mode", mode).putExtra("type", type).putExtra("title", title)
    }

    override fun getLayoutId() = R.layout.activity_exam

    override fun initViews() {
        val type = intent.getIntExtra("type", 1)
        questions = QuestionUtil.getQuestions(type)
        initTopBar(intent.getStringExtra("title") ?: QuestionUtil.getTitles()[type - 1])
        findViewById<TextView>(R.id.btn_next).setOnClickListener {
            // With two questions, the first press moves index from 0 to 1 and the second press
            // finishes.
            if (index + 1 < questions.size) {
                index++
                showQuestion()
            } else {
                finish()
            }
        }
        // Leaving at any point tells the caller to refresh its counts.
        setResult(RESULT_OK)
        showQuestion()
    }

    private fun showQuestion() {
        val question = questions[index]
        findViewById<TextView>(R.id.tv_question).text = "${index + 1}. ${question.question}"
        val options = findViewById<LinearLayout>(R.id.ll_options)
        // The container is reused between questions, so the previous options are cleared first.
        options.removeAllViews()
        question.options.forEachIndexed { i, option ->
            val view = layoutInflater.inflate(R.layout.item_option, options, false) as TextView
            view.text = option
            view.setOnClickListener { answer(options, question, i) }
            options.addView(view)
        }
    }

    private fun answer(options: LinearLayout, question: Question, choice: Int) {
        // Disabling every option allows one answer per shown question; answer is a zero-based
        // option index, so it picks the matching child.
        for (i in 0 until options.childCount) {
            options.getChildAt(i).isEnabled = false
        }
        options.getChildAt(question.answer).setBackgroundColor(Color.parseColor("#A5D6A7"))
        if (choice != question.answer) {
            options.getChildAt(choice).setBackgroundColor(Color.parseColor("#EF9A9A"))
        }
        StatsUtil.record(question, choice == question.answer)
    }
}
