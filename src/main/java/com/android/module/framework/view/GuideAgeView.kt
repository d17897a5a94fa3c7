/*
 * Shows a number picker for an age from 2 to 110, starting at the stored age or at 35 when none is
 * stored. The picker's value is written to AppDataPrefs only when saveSelectedAge is called.
 * setSelectAge moves the picker without saving, so callers must call saveSelectedAge afterwards to
 * keep the change.
 */
package com.android.module.framework.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import views.ViewFinder
import com.android.module.framework.R
import com.peppa.widget.picker.NumberPickerView
import app.alarm.AppDataPrefs
import databinding.GuideAgeBinding
import res.ResourceCache

class GuideAgeView(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs)  {

    private var valueChanged = false

    /** Set when the view is shown in the age sheet rather than in the guide. */
    var inDialog = false

    private val binding: GuideAgeBinding
    init {
        View.inflate(context, R.layout.guide_layout_age, this)
        binding = bindViews()

        binding.picker.apply {
            setContentNormalTextTypeface(ResourceCache.getFont(R.font.montserrat_regular, context))
            setContentSelectedTextTypeface(ResourceCache.getFont(R.font.montserrat_bold, context))
            // The labels run from "2" to "110", which is 109 entries, matching the minValue to
            // maxValue range set next.
            setDisplayedValues((2 .. 110).map { it.toString() }.toTypedArray())
            minValue = 2
            maxValue = 110
            // A stored age of zero or below counts as unset.
            val age = if (AppDataPrefs.age > 0) AppDataPrefs.age else 35
            value = age
            setOnValueChangedListener { _, _, _ -> valueChanged = true }
        }
    }

    // Looks up the required child views and fails with the missing id's name
    private fun bindViews(): GuideAgeBinding {
        // missingId always holds the id being checked. tv_question is only checked for presence
        // and is not kept in the binding.
        var missingId = R.id.age_picker
        val agePicker = ViewFinder.findChild<NumberPickerView>(missingId, this)
        if (agePicker != null) {
            missingId = R.id.tv_question
            if (ViewFinder.findChild<TextView>(missingId, this) != null) {
                return GuideAgeBinding(this, agePicker)
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    private fun getSelected() = binding.picker.value

    /**
     * 保存选择的年龄
     */
    fun saveSelectedAge() {
        AppDataPrefs.age = getSelected()
    }

    /**
     * 设置选择的年龄
     */
    fun setSelectAge(currAge: Int) {
        // The same fallback as in init applies here, so setSelectAge(0) or setSelectAge(-3) shows
        // 35.
        binding.picker.value = if (currAge > 0) currAge else 35
    }

}
