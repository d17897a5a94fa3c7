/*
 * Checks and corrects the low, middle and high glucose target inputs on the edit-target-range
 * screen. validateRange tints each field by whether the three numbers rise in order, enables or
 * dims the confirm button, and shows an attention line when the typed values differ from the saved
 * target. setupInputs fits each field with unit-dependent input filters and with focus and
 * editor-action listeners built from the same arguments. normalizeInput clamps a finished entry to
 * the allowed range, or restores it, and calls showRangeDialog, which shows a localized tip naming
 * that range in the current unit. The three fields are shared, mutable singleton state.
 */
package app.glucose

import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.View
import android.view.Window
import android.widget.Space
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import app.alarm.GlobalDataPrefs
import app.filter.DecimalInputFilter
import functions.InputCallback
import com.android.module.bs.R
import com.android.module.bs.ui.EditTargetRangeActivity
import com.my.tracker.obfuscated.D0_2
import dialoghelper.DialogHelper
import androidx.appcompat.app.AppCompatActivity
import locale.LocaleConfig
import org.json.JSONArray
import records.ConditionSet
import records.GlucoseUnit
import tipdialog.DialogContent
import tipdialog.DialogManager
import formatting.GlucoseFormat

object RangeInputHelper {

    @JvmField
    var dialogShown = false
    @JvmField
    var dialog: Dialog? = null
    /** Whether a range was typed in the open range dialog. */
    @JvmField
    var isEdited = false

    /**
     * Does nothing when the field is null; otherwise the valid or invalid colour resource becomes
     * the field's background tint.
     */
    fun applyTint(
        activity: EditTargetRangeActivity,
        et: AppCompatEditText?,
        isValid: Boolean
    ) {
        if (et != null) {
            val tint = if (isValid) {
                ColorStateList.valueOf(ResourcesCompat.getColor(activity.getResources(), R.color.bs_range_input_valid, null))
            } else {
                ColorStateList.valueOf(ResourcesCompat.getColor(activity.getResources(), R.color.bs_range_input_invalid, null))
            }
            et.setBackgroundTintList(tint)
        }
    }

    fun validateRange(
        activity: EditTargetRangeActivity,
        rootView: View?,
        lowStr: String?,
        midStr: String?,
        highStr: String?,
        conditions: ConditionSet
    ): Boolean {
        val lowInputEt = rootView?.findViewById<AppCompatEditText?>(R.id.et_low)
        val lowInputEtMmol = rootView?.findViewById<AppCompatTextView?>(R.id.low_input_et_mmol)
        val midInputEt = rootView?.findViewById<AppCompatEditText?>(R.id.et_middle)
        val midTvLeftMmol = rootView?.findViewById<AppCompatTextView?>(R.id.mid_tv_left_mmol)
        val midTvRightMmol = rootView?.findViewById<AppCompatTextView?>(R.id.mid_tv_right_mmol)
        val highInputEt = rootView?.findViewById<AppCompatEditText?>(R.id.et_high)
        val tvAttention = rootView?.findViewById<AppCompatTextView?>(R.id.tv_attention)
        val spaceBelow = rootView?.findViewById<Space?>(R.id.space_below)
        val btnConfirm = rootView?.findViewById<AppCompatButton?>(R.id.btn_ok)

        // Null or unparseable text counts as 0.0, so an empty field fails the ordering checks
        // below.
        val l = lowStr?.let { it.toDoubleOrNull() } ?: 0.0
        val m = midStr?.let { it.toDoubleOrNull() } ?: 0.0
        val h = highStr?.let { it.toDoubleOrNull() } ?: 0.0

        // Compares the raw text, so only the exact string "0.0" is rejected here, while "0" passes
        // when it is below the middle value.
        val isLowValid = l < m && lowStr != "0.0"
        applyTint(activity, lowInputEt, isLowValid)
        var hasError = false || !isLowValid

        // Middle equal to high still tints the middle field valid, but the strict high check below
        // fails, so the button stays disabled.
        val isMidValid = m > l && m <= h
        applyTint(activity, midInputEt, isMidValid)
        hasError = hasError || !isMidValid

        val isHighValid = h > m
        applyTint(activity, highInputEt, isHighValid)
        hasError = hasError || !isHighValid

        var buttonClickable = false
        // Holds exactly when all three fields are valid, so the returned value is true whenever
        // any field is invalid; for example, "3.9", "7.8" and "10.0" give false.
        if (l < m && m < h && lowStr != "0.0") {
            btnConfirm?.isClickable = true
            btnConfirm?.alpha = 1.0f
            spaceBelow?.visibility = View.VISIBLE
            buttonClickable = true
        } else {
            btnConfirm?.isClickable = false
            btnConfirm?.alpha = 0.3f
            spaceBelow?.visibility = View.GONE
        }

        // Stored targets are passed through formatValue before comparing, so typed "70", "180" and
        // "250" hide the notice when the saved array is 70, 180, 250.
        val json = JSONArray(conditions.getTargetJson())
        val jsonL = GlucoseFormat.formatValue(json.optDouble(0))
        val jsonM = GlucoseFormat.formatValue(json.optDouble(1))
        val jsonH = GlucoseFormat.formatValue(json.optDouble(2))

        if ((lowStr?.let { it.toDoubleOrNull() } == jsonL.toDoubleOrNull()) &&
            (midStr?.let { it.toDoubleOrNull() } == jsonM.toDoubleOrNull()) &&
            (highStr?.let { it.toDoubleOrNull() } == jsonH.toDoubleOrNull())
        ) {
            tvAttention?.visibility = View.GONE
        } else {
            tvAttention?.visibility = View.VISIBLE
        }

        return hasError || !buttonClickable
    }

    /**
     * Returns false only for a well-formed number whose base value lies from 18.0 to 630.0. Every
     * other case rewrites the field and shows the range dialog.
     */
    fun normalizeInput(activity: Activity, editText: AppCompatEditText?, originalValue: String?, window: Window?): Boolean {
        val input = editText?.text?.toString()
        var flag = true
        if (input != null && input.length != 0 && input.toDoubleOrNull() != null) {
            // A leading or trailing dot parses as a number (for example "5."), so it is caught
            // here and the original value is put back.
            if (!input.startsWith(".", false) && !input.endsWith(".", false)) {
                // Bounds apply to toBaseValue of the input, and a value outside them is replaced
                // by formatValue of the nearer bound.
                if (GlucoseFormat.toBaseValue(input.toDouble()) < 18.0) {
                    editText?.setText(GlucoseFormat.formatValue(18.0))
                    showRangeDialog(activity, window)
                } else if (GlucoseFormat.toBaseValue(input.toDouble()) > 630.0) {
                    editText?.setText(GlucoseFormat.formatValue(630.0))
                    showRangeDialog(activity, window)
                } else {
                    flag = false
                }
            } else {
                editText?.setText(originalValue)
                showRangeDialog(activity, window)
            }
        } else {
            // Empty or non-numeric text falls back to the original value, or to the lower bound
            // when there is none.
            if (originalValue != null && originalValue.length != 0) {
                editText?.setText(originalValue)
            } else {
                editText?.setText(GlucoseFormat.formatValue(18.0))
            }
            showRangeDialog(activity, window)
        }
        // Puts the cursor after whatever text the field now holds.
        editText?.setSelection(editText.text?.toString()?.length ?: 0)
        return flag
    }

    fun setupInputs(
        activity: EditTargetRangeActivity,
        rootView: View?,
        editText: AppCompatEditText?,
        originalValue: String?,
        window: Window?,
        callback: InputCallback<String, Unit>
    ) {
        if (editText != null) {
            // Unit 1 gets DecimalInputFilter(1, 2, true) with a four-character limit; any other
            // unit gets DecimalInputFilter(0, 3, false) with three. setFilters replaces any
            // filters already on the field.
            val glucoseUnit = GlobalDataPrefs.instance.getBsUnit2()
            if (glucoseUnit == 1) {
                editText.setFilters(
                    arrayOf(
                        DecimalInputFilter(1, 2, true),
                        InputFilter.LengthFilter(4)
                    )
                )
            } else {
                editText.setFilters(
                    arrayOf(
                        DecimalInputFilter(0, 3, false),
                        InputFilter.LengthFilter(3)
                    )
                )
            }
        }

        // The focus and editor-action listeners receive identical arguments, so both paths see the
        // same original value and callback.
        editText?.onFocusChangeListener = FocusChangeListener(
            activity, rootView, editText, originalValue, window, callback
        )

        editText?.setOnEditorActionListener(
            EditorActionListener(
                activity, rootView, editText, originalValue, window, callback
            )
        )
    }

    fun showRangeDialog(activity: Activity, window: Window?) {
        val locale = LocaleConfig.appLocale
        // Unit 0 picks the mg/dL label and any other value picks mmol/L, matching the bounds that
        // normalizeInput uses.
        val rangeText = "${GlucoseFormat.formatValue(18.0)}~" +
                "${GlucoseFormat.formatValue(630.0)} " +
                activity.getString(
                    if (GlobalDataPrefs.instance.getBsUnit2() == 0) {
                        GlucoseUnit.MG_DL.labelResId()
                    } else {
                        GlucoseUnit.M_MOL_L.labelResId()
                    }
                )

        // Uses a copy of the activity configuration with the app locale, so the tip text follows
        // that locale rather than the system one.
        val config = Configuration(activity.getResources().getConfiguration())
        config.setLocale(locale)
        val localizedContext = activity.createConfigurationContext(config)
        val formattedText = localizedContext.getString(R.string.bs_tip_restore, rangeText)

        // The window must be non-null; this dereference sits outside the try, so a null window
        // throws to the caller.
        val windowManager = window!!.windowManager
        val dialogHelper = DialogHelper(activity)

        // A failure while building or showing, including an activity that is not an AppCompatActivity, is
        // printed and swallowed.
        try {
            val dialogContent = DialogContent(formattedText, activity, dialogHelper)
            val dialogManager = DialogManager()
            DialogManager.setup(
                dialogManager,
                activity as AppCompatActivity,
                dialogContent,
                windowManager
            )
            // The posted task runs on a later main-loop turn, so when this is called on the main
            // thread it runs after DialogManager.show.
            Handler(Looper.getMainLooper()).post(D0_2(1, activity, dialogManager))
            DialogManager.show(dialogManager)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
