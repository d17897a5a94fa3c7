/*
 * Shows the result screen for one blood pressure record. The record arrives as a string extra in
 * the intent and is parsed into a Record. A list adapter then shows a header for the record's
 * stage, followed by six knowledge cards picked at random. The screen also has a close button, an
 * underlined link that opens record editing and closes this screen, and a banner ad that is shown
 * during setup and destroyed in onDestroy.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity

import android.graphics.Paint
import android.view.View

import androidx.appcompat.widget.l_2
import androidx.lifecycle.j0_2

import ads.AdManager

import base.BaseActivity

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters.ResultAdapter

import cards.Knowledge

import entity.Record

import ext.setDebounceOnClickListener

import kotlinx.android.synthetic.main.activity_result.*

import records.toRecord

import statistics.StatisticsHelper

class ResultActivity : BaseActivity() {

    companion object {
        /**
         * 默认值
         *
         */
        const val DEFAULT_STATE = 0

    }

    /**
     * This stays null until loadRecord parses the intent extra, and initViews requires it to be
     * set by then.
     */
    var record: Record? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_result
    }

    override fun loadRecord() {
        record = intent?.getStringExtra(j0_2.c("", "")).toRecord()
    }


    override fun initViews() {
        val anonymousId = j0_2.c("", "")
        if (StatisticsHelper.shouldLogEvent(anonymousId)) {
            try {
                l_2.n(
                    this,
                    anonymousId,
                    ""
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val currentRecord = record!!

        // pick six distinct knowledge cards at random
        val knowledgeList = Knowledge.values().toMutableList()
        val stages = ArrayList<Knowledge>()
        // Each pick is removed from the pool, which is what keeps the six cards distinct. For
        // example, with 10 card values, the pool holds 5 after the loop.
        for (i in 0 until 6) {
            val knowledge = knowledgeList.random()
            stages.add(knowledge)
            knowledgeList.remove(knowledge)
        }

        rv_result.adapter = ResultAdapter(this, currentRecord, stages, this)
        iv_close.setOnClickListener {
            finish()
        }
        // OR-ing in the underline flag keeps the view's existing paint flags.
        tv_record_again.paintFlags = tv_record_again.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        tv_record_again.setDebounceOnClickListener(this, this) {
            /**
             * 重新记录
             *
             */
            EditRecordActivity.start(this)
            // Finishing after starting the editor leaves the editor in place of this result
            // screen.
            finish()
        }


        AdManager.banner.show(this, banner_layout)

    }


    override fun onDestroy() {
        super.onDestroy()
        // This releases the banner shown in initViews.
        AdManager.banner.destroy(this)
    }

    override fun getTopBar(): View? {
        return cl_top_bar
    }
}
