/*
 * Binds rows of a knowledge detail list, where each item is a pair whose first value is a type
 * code and whose second value is that row's content. convert toggles the views for the matching
 * type, fills in its text and aligns it through applyAlignment. getItemViewType gives each
 * position its own view type, and one footer view is added at construction.
 */
package com.android.module.framework.view.adapter

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import locale.LocaleConfig
import locale.LocaleUtils

class KnowledgeDetailAdapter(
    activity: Activity,
    detailMap: ArrayList<out Pair<Number, Any?>?>,
    private val rtlEnabled: Boolean
) : BaseQuickAdapter<Pair<Number, Any?>, BaseViewHolder>(R.layout.a1, detailMap) {

    private val activity: Activity

    init {
        this.activity = activity
        setHasStableIds(true)
        val footerView = LayoutInflater.from(activity)
            .inflate(R.layout.ad, recyclerView?.parent as ViewGroup?, false)
        addFooterView(footerView)
    }

    override fun convert(
        helper: BaseViewHolder,
        item: Pair<Number, Any?>?
    ) {
        // The list type allows null entries; they bind nothing.
        item ?: return
        helper.apply {
            // The pair's first value selects how its second value is shown.
            when (item.first.toInt()) {
                0 -> {
                    val content = item.second as CharSequence
                    // An empty text toggles the wl view instead of showing anything; any other
                    // text toggles we and is set into d5.
                    if (content.isEmpty()) {
                        setGone(R.id.wl, true)
                    } else {
                        setGone(R.id.we, true)
                        setText(R.id.d5, content)
                        getView<TextView>(R.id.d5).run { applyAlignment(this) }
                    }
                }
                2 -> {
                    setGone(R.id.knowledge_title_row, true)
                    // The three extra title views are toggled only for rows at layout positions 1
                    // and 2.
                    if (getLayoutPosition() == 1 || getLayoutPosition() == 2) {
                        setGone(R.id.knowledge_title_extra_1, true)
                        setGone(R.id.knowledge_title_extra_2, true)
                        setGone(R.id.knowledge_title_extra_3, true)
                    }
                    // The two marks always receive opposite flags, so only one direction mark is
                    // toggled on; the RTL one needs both rtlEnabled and an RTL locale.
                    if (rtlEnabled && LocaleUtils.isRtl(activity)) {
                        setGone(R.id.knowledge_title_mark_rtl, false)
                        setGone(R.id.knowledge_title_mark_ltr, true)
                    } else {
                        setGone(R.id.knowledge_title_mark_rtl, true)
                        setGone(R.id.knowledge_title_mark_ltr, false)
                    }
                    // The second value must be a CharSequence here, or the cast throws a
                    // ClassCastException.
                    setText(R.id.qc, item.second as CharSequence)
                    getView<TextView>(R.id.qc).run { applyAlignment(this) }
                }
                3 -> {
                    setGone(R.id.qd, true)
                    setText(R.id.qd, item.second as CharSequence)
                    getView<TextView>(R.id.qd).run { applyAlignment(this) }
                }
                4 -> {
                    setGone(R.id.knowledge_minor_title, true)
                    setText(R.id.knowledge_minor_title, item.second as CharSequence)
                    getView<TextView>(R.id.knowledge_minor_title).run { applyAlignment(this) }
                }
                5 -> {
                    if (getLayoutPosition() == 1) {
                        setGone(R.id.wr, true)
                    }
                    setGone(R.id.ai, true)
                    // The second value must be a String and is parsed as HTML in legacy mode, so
                    // tags such as <b> become styled spans.
                    setText(
                        R.id.ai,
                        HtmlCompat.fromHtml(item.second as String, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    )
                    getView<TextView>(R.id.ai).run { applyAlignment(this) }
                }
                6 -> {
                    // Type 6 matches its String payload against three markers; any other string
                    // binds nothing.
                    when (item.second as String) {
                        "chart" -> {
                            val trendLayout = getView<ConstraintLayout>(R.id.ab)
                            // The chart lists every BloodPressureLevel; with rtlEnabled false it
                            // uses the layout that can force English text.
                            val dialogAdapter = TypeDialogAdapter(
                                context = activity,
                                forceEnglish = !rtlEnabled
                            )
                            getView<RecyclerView>(R.id.t7).adapter = dialogAdapter
                            trendLayout.visibility = View.VISIBLE
                        }
                        "translate" -> {
                            // The language name is shown in its own language, e.g. a French target
                            // locale gives "français".
                            val targetLocale = LocaleConfig.targetLocale
                            setText(
                                R.id.ug, activity.getString(
                                    R.string.gd,
                                    targetLocale.getDisplayLanguage(targetLocale)
                                )
                            )
                            // Only the button for the current mode is toggled and registered, so
                            // item-child click callbacks report o3 when rtlEnabled is true and o5
                            // otherwise.
                            if (rtlEnabled) {
                                setGone(R.id.o3, true)
                                addOnClickListener(R.id.o3)
                            } else {
                                setGone(R.id.o5, true)
                                addOnClickListener(R.id.o5)
                            }
                        }
                        "\n" -> setGone(R.id.wz, true)
                    }
                }
                7 -> {
                    setGone(R.id.knowledge_note_row, true)
                    setText(R.id.uk, item.second as CharSequence)
                    getView<TextView>(R.id.uk).run { applyAlignment(this) }
                }
            }
        }
    }

    /**
     * RTL gravity and text direction need both an RTL locale and rtlEnabled; if either is missing,
     * the text falls back to left-aligned LTR.
     */
    private fun applyAlignment(holder: TextView) {
        if (LocaleUtils.isRtl(activity) && rtlEnabled) {
            holder.gravity = Gravity.RIGHT
            holder.textDirection = View.TEXT_DIRECTION_RTL
        } else {
            holder.gravity = Gravity.LEFT
            holder.textDirection = View.TEXT_DIRECTION_LTR
        }
    }

    /**
     * A type the base adapter reports as 0x333 is kept. Every other row uses its position as its
     * type, so a holder is reused only at the same position and flags set by convert never carry
     * over to another row.
     */
    override fun getItemViewType(position: Int): Int = if (super.getItemViewType(position) == 0x333) {
        0x333
    } else {
        position
    }

}
