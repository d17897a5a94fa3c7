/*
 * Sorts a systolic and diastolic pair into one of six stages and gives each stage's string and
 * colour resources and a round icon in its colour. The shared [factory] does the sorting; the
 * add-reading screen shows a stage by its ordinal, so the order of the entries is part of the
 * contract.
 */
package app.util5

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import bloodpressure.bloodpressureapp.bloodpressuretracker.R

/**
 * The stage of a blood-pressure reading, lowest first; a reading takes the higher of the stages
 * that its systolic and its diastolic value fall in.
 */
enum class BloodPressureLevel(
    val titleRes: Int,
    val descRes: Int,
    val rangeRes: Int,
    val shortNameResId: Int,
    val colorRes: Int,
) {
    /**
     * Keep these in rising order: the ordinal serves as the stage index, so inserting or
     * reordering entries shifts every stage shown.
     */
    LOW(R.string.ui_bp_level_low, R.string.ui_bp_level_low_desc, R.string.ui_bp_level_low_range, R.string.ui_bp_level_low_short, R.color.ui_bp_level_low),
    IDEAL(R.string.ui_bp_level_ideal, R.string.ui_bp_level_ideal_desc, R.string.ui_bp_level_ideal_range, R.string.ui_bp_level_ideal_short, R.color.ui_bp_level_ideal),
    NORMAL(R.string.ui_bp_level_normal, R.string.ui_bp_level_normal_desc, R.string.ui_bp_level_normal_range, R.string.ui_bp_level_normal_short, R.color.ui_bp_level_normal),
    HIGH(R.string.ui_bp_level_high, R.string.ui_bp_level_high_desc, R.string.ui_bp_level_high_range, R.string.ui_bp_level_high_short, R.color.ui_bp_level_high),
    MILD_HYPERTENSION(R.string.ui_bp_level_mild, R.string.ui_bp_level_mild_desc, R.string.ui_bp_level_mild_range, R.string.ui_bp_level_mild_short, R.color.ui_bp_level_mild),
    HYPERTENSION(R.string.ui_bp_level_hypertension, R.string.ui_bp_level_hypertension_desc, R.string.ui_bp_level_hypertension_range, R.string.ui_bp_level_hypertension_short, R.color.ui_bp_level_hypertension);

    val labelRes: Int get() = titleRes
    /**
     * Both halves are the same colour resource.
     */
    val colorPair: Pair<Int, Int> get() = Pair(colorRes, colorRes)

    /**
     * These accessors only return the constructor values under other names.
     */
    fun getLevelTitleId(): Int = titleRes
    fun getLevelDescId(): Int = descRes
    fun getLevelColor(): Int = colorRes
    fun colorRes(): Int = colorRes
    fun getColors(): Pair<Int, Int> = colorPair
    fun resId(): Int = colorRes

    /** A dot in the stage's colour. */
    fun getIcon(context: Context): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(ContextCompat.getColor(context, colorRes))
        // 12 dp in pixels, truncated: at density 2.75 this gives 33 px.
        val size = (12 * context.resources.displayMetrics.density).toInt()
        setSize(size, size)
    }

    class Factory {
        /**
         * The checks run from the highest stage down and the first match wins, so one high value
         * is enough: 135/95 is MILD_HYPERTENSION because 95 ≥ 90.
         */
        fun create(systolic: Int, diastolic: Int): BloodPressureLevel = when {
            systolic >= 160 || diastolic >= 100 -> HYPERTENSION
            systolic >= 140 || diastolic >= 90 -> MILD_HYPERTENSION
            systolic >= 130 || diastolic >= 85 -> HIGH
            systolic >= 120 || diastolic >= 80 -> NORMAL
            // Reached only when systolic < 120 and diastolic < 80; then either value being low is
            // enough: 110/55 is LOW and 95/70 is IDEAL.
            systolic < 90 || diastolic < 60 -> LOW
            else -> IDEAL
        }
    }

    /**
     * One shared factory; it holds no state.
     */
    companion object {
        @JvmField
        val factory = Factory()
    }
}
