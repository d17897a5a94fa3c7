/*
 * Shows one saved heart-rate reading as a list row. The view inflates its layout once and keeps
 * the binding, and the static bind fills that binding from a HeartRateInfo each time the row is
 * reused. bind takes the zone from HeartRateZones for the color bar and name, and formats the
 * record time. It turns stored notes into "#tag " chips in a flexbox list and shows a percentage
 * only for resting readings that have a parsed profile. The row takes every touch before its
 * children see it.
 */
package com.android.module.hr.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import app.alarm.UserPrefs
import app.databinding.RecordItemBinding
import app.events.ContextHolder
import app.heartrate.zone.HeartRateZones
import locale.LocaleConfig
import app.scoring.extractIndex
import app.util5.DateUtils
import app.util5.TextUtils2
import com.android.module.framework.adapter.NotesAdapter
import com.android.module.hr.R
import com.android.module.hr.db.HeartRateInfo
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import java.util.Locale

class RecordItemView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
    
    val binding: RecordItemBinding
    
    companion object {
        @JvmStatic
        fun bind(recordItemView: RecordItemView, heart: HeartRateInfo) {
            // With no matching zone, the color bar is cleared and the zone name is left empty.
            val bpmIntervalInfo = HeartRateZones.findZone(heart)
            
            val binding = recordItemView.binding
            // The dp_7 bottom padding spaces rows apart and is set again on each bind, so a reused
            // view always carries it.
            val margin = recordItemView.resources.getDimensionPixelSize(R.dimen.dp_7)
            binding.root.setPadding(0, 0, 0, margin)
            val bpm = heart.bpm
            binding.bpmText.text = bpm.toString()
            val time = heart.recordTime
            binding.dateText.text = DateUtils.formatTime(
                31,
                time,
                ""
            )
    
            binding.colorBar.setBackgroundColor(bpmIntervalInfo?.color ?: Color.TRANSPARENT)
            val name = bpmIntervalInfo?.name
            binding.nameText.text = name
            binding.nameText.isSelected = true
            val notes = heart.notes
            // The notes frame shows only when the reading has at least one note; a null list and
            // an empty list both hide it.
            binding.frame.visibility = if (notes.isNullOrEmpty()) GONE else VISIBLE
            binding.hiddenText.visibility = GONE
            
            val notesList = binding.notesList
            notesList.visibility = VISIBLE
            // The chip list is disabled, and touches would not reach it anyway, since
            // onInterceptTouchEvent claims them for the row.
            notesList.isEnabled = false
            
            // Each bind sets a new FlexboxLayoutManager so chips wrap onto extra lines, packed
            // against the start edge.
            val layoutManager = FlexboxLayoutManager(recordItemView.context)
            layoutManager.justifyContent = JustifyContent.FLEX_START
            notesList.layoutManager = layoutManager
            // 将按英文保存的预设标签转换为当前语言
            val notes1 = heart.notes
                ?.map { anyNote ->
                    var localeNote = anyNote
                    // A note is compared with each preset string resource rendered in English. The
                    // first match is replaced by the same resource in LocaleConfig.defaultLocale,
                    // and notes that match no preset pass through unchanged.
                    ContextHolder.getAppContext().let { context ->
                        UserPrefs.noteStringResIds.firstOrNull { anyNote == TextUtils2.getLocalizedString(context, it, Locale("en")) }
                            ?.let {
                                localeNote = TextUtils2.getLocalizedString(context, it, LocaleConfig.defaultLocale)
                            }
                    }
                    localeNote
                }
            // Each tag becomes "#tag " with a trailing space, so notes ["Run"] reach the adapter
            // as ["#Run "]; null notes give NotesAdapter a null list.
            val mutableListOf = notes1
                ?.map { "#$it " }
            val listDocument = mutableListOf
            notesList.adapter = NotesAdapter(listDocument?.let { ArrayList(it) })
            
            val hrv = HeartRateZones.parseProfile(heart)
            val percentText = binding.percentText
            // The percentage needs both a resting-state reading and a non-null parsed profile;
            // otherwise the view is hidden so a reused row does not keep an old value.
            if (HeartRateZones.isRestingState(heart) && hrv != null) {
                percentText.text = recordItemView.context.getString(
                    R.string.percent_val,
                    hrv.extractIndex().toString()
                ) + "%"
                percentText.visibility = VISIBLE
            } else {
                percentText.visibility = GONE
            }
        }
    }
    
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.record_item, this)
        
        binding = RecordItemBinding.bind(this)
        
        setBackgroundResource(R.drawable.item_callback)
    }
    
    /**
     * Every event is intercepted, so children such as the notes list never receive touches and the
     * row itself handles them.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
