/*
 * Shows seven CheckableTextView cells for the days of the week and converts between their checked
 * states and a seven-bit integer. setWeekChooseFlag spreads the bits over the cells, labelling
 * each and giving it a Calendar day constant according to weekStart. getCheckFlagStr and
 * getWeekChooseFlag read the cells back, ordered by that constant, into a binary string and its
 * value. The constructor inflates the layout, checks every day, and gives each cell a
 * WeekDaysClickListener holding this view.
 */
package com.android.module.framework.view.weekview

import listener.WeekDaysClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.module.framework.R
import java.util.Calendar
import java.util.TreeMap

class WeekDaysChooseView: ConstraintLayout {

    companion object {
        private const val DEFAULT_STYLE = 0
    }

    /**
     * 2 equals Calendar.MONDAY, so only the MONDAY branch of setWeekChooseFlag runs.
     */
    val weekStart = 2
    /**
     * Rebuilt on every getCheckFlagStr call, keyed by dayIndex; two cells with the same dayIndex
     * would leave one entry.
     */
    val checkedMap = HashMap<Int, String>()
    internal var onWeekDaysCheckedListener: OnWeekDaysCheckedListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_STYLE) {
        LayoutInflater.from(context).inflate(R.layout.v_week_choose, this)
        // 127 is binary 1111111, all seven bits set, so every day starts checked.
        setWeekChooseFlag(127)
        val childCount = childCount
        // Starts at child 1, skipping the first child of the inflated layout; every later child is
        // cast to CheckableTextView, so another view type there throws ClassCastException.
        for (index in 1 until childCount) {
            val childAt = getChildAt(index) as CheckableTextView
            // Replaces the toggle listener each cell set on itself.
            childAt.setOnClickListener(WeekDaysClickListener(this, childAt))
        }
    }

    fun getCheckFlagStr(): String {
        checkedMap.clear()
        val childCount = childCount
        for (index in 1 until childCount) {
            val childAt = getChildAt(index) as CheckableTextView
            checkedMap[childAt.dayIndex] = childAt.checkedFlag
        }
        val sb = StringBuilder()
        // The TreeMap orders the flags by ascending dayIndex, one character per cell.
        val treeMap = TreeMap<Int, String>(checkedMap)

        for (flag in treeMap.values) {
            sb.append(flag)
        }
        return sb.toString()
    }

    fun getWeekChooseFlag(): Int {
        val trim = getCheckFlagStr().trim()
        // Reads the string as binary, e.g. only the first and last cells checked under MONDAY
        // gives "1000001", which is 65; with no cells the string is empty and toInt throws
        // NumberFormatException.
        return trim.toInt(2)
    }

    fun setOnWeekDaysCheckedListener(onWeekDaysCheckedListener: OnWeekDaysCheckedListener) {
        this.onWeekDaysCheckedListener = onWeekDaysCheckedListener
    }

    fun setWeekChooseFlag(flag: Int) {
        val v1: CheckableTextView = findViewById(R.id.cv_week1)
        val v2: CheckableTextView = findViewById(R.id.cv_week2)
        val v3: CheckableTextView = findViewById(R.id.cv_week3)
        val v4: CheckableTextView = findViewById(R.id.cv_week4)
        val v5: CheckableTextView = findViewById(R.id.cv_week5)
        val v6: CheckableTextView = findViewById(R.id.cv_week6)
        val v7: CheckableTextView = findViewById(R.id.cv_week7)
        // 0x40 对应周一，依次递减，0x1 对应周日
        val week7 = (flag and 0x40) == 0x40
        val week6 = (flag and 0x20) == 0x20
        val week5 = (flag and 0x10) == 0x10
        val week4 = (flag and 8) == 8
        val week3 = (flag and 4) == 4
        val week2 = (flag and 2) == 2
        val week1 = (flag and 1) == 1

        // Each branch rotates which cell holds which bit; in the else branch, for example, v1 gets
        // bit 1 and v2 gets 0x40.
        when(weekStart){
            Calendar.MONDAY->{
                v1.setText("M")
                v1.isChecked = week7
                v2.setText("T")
                v2.isChecked = week6
                v3.setText("W")
                v3.isChecked = week5
                v4.setText("T")
                v4.isChecked = week4
                v5.setText("F")
                v5.isChecked = week3
                v6.setText("S")
                v6.isChecked = week2
                v7.setText("S")
                v7.isChecked = week1

                // Ascending dayIndex here runs v1 to v7, the same cells as bits 0x40 down to 1, so
                // getWeekChooseFlag returns the flag that was set.
                v1.dayIndex = Calendar.SUNDAY
                v2.dayIndex = Calendar.MONDAY
                v3.dayIndex = Calendar.TUESDAY
                v4.dayIndex = Calendar.WEDNESDAY
                v5.dayIndex = Calendar.THURSDAY
                v6.dayIndex = Calendar.FRIDAY
                v7.dayIndex = Calendar.SATURDAY
            }
            Calendar.SATURDAY->{
                v1.setText("S")
                v1.isChecked = week2
                v2.setText("S")
                v2.isChecked = week1
                v3.setText("M")
                v3.isChecked = week7
                v4.setText("T")
                v4.isChecked = week6
                v5.setText("W")
                v5.isChecked = week5
                v6.setText("T")
                v6.isChecked = week4
                v7.setText("F")
                v7.isChecked = week3

                // SUNDAY on v3 through SATURDAY on v2 again lines ascending dayIndex up with bits
                // 0x40 down to 1, keeping the round trip in this branch.
                v1.dayIndex = Calendar.FRIDAY
                v2.dayIndex = Calendar.SATURDAY
                v3.dayIndex = Calendar.SUNDAY
                v4.dayIndex = Calendar.MONDAY
                v5.dayIndex = Calendar.TUESDAY
                v6.dayIndex = Calendar.WEDNESDAY
                v7.dayIndex = Calendar.THURSDAY
            }
            else->{
                v1.setText("S")
                v1.isChecked = week1
                v2.setText("M")
                v2.isChecked = week7
                v3.setText("T")
                v3.isChecked = week6
                v4.setText("W")
                v4.isChecked = week5
                v5.setText("T")
                v5.isChecked = week4

                v6.setText("F")
                v6.isChecked = week3
                v7.setText("S")
                v7.isChecked = week2

                // SUNDAY on v2 through SATURDAY on v1 keeps the same pairing, v2 holding 0x40 and
                // v1 holding 1.
                v1.dayIndex = Calendar.SATURDAY
                v2.dayIndex = Calendar.SUNDAY
                v3.dayIndex = Calendar.MONDAY
                v4.dayIndex = Calendar.TUESDAY
                v5.dayIndex = Calendar.WEDNESDAY
                v6.dayIndex = Calendar.THURSDAY
                v7.dayIndex = Calendar.FRIDAY
            }
        }
    }

    interface OnWeekDaysCheckedListener {
        fun onCheckedChanged(dayFlag: Int)
    }
}
