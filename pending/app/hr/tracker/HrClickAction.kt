/*
 * Runs one of two click actions, chosen by type; the click argument p1 is ignored and every input
 * comes from the constructor. Type 0 passes a heart rate record to the history fragment's item
 * click handler. Any other type opens a condition picker dialog over the blood sugar record
 * activity. For that dialog it closes the one stored in DialogHolder, inflates and checks the
 * layout, fills the picker from ConditionSet and wires debounced buttons. It then styles the
 * window, stores the new dialog in DialogHolder and shows it.
 */
package app.hr.tracker

import android.app.AlertDialog
import android.os.Build
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.aichat.dialog.DismissDialogAction
import app.glucose.DialogHolder
import app.glucose.PickerCallback
import app.ui.callbacks.ActionLambda
import app.util5.ClickUtils
import app.util5.Typefaces
import choices.ChoiceBinding
import choices.ChoiceCallbackHolder
import com.android.module.bs.ui.AddBsRecordActivity
import com.android.module.framework.view.picker.NumberPickerView
import com.android.module.hr.db.HeartRateInfo
import com.android.module.hr.fragment.HRHistoryFragment
import com.kproduce.roundcorners.RoundTextView
import com.moloco.sdk.internal.publisher.h_2
import records.ConditionSet
import insets.DialogInsetsListener
import logging.Logger
import views.ViewFinder

/**
 * target and arg are cast according to type, so a mismatched pair throws ClassCastException when
 * clicked, not when constructed.
 */
class HrClickAction(
    private val type: Int,
    private val target: Any,
    private val arg: Any,
) : Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        when (type) {
            0 -> {
                // HRHistoryFragment.itemClickListener
                val fragment = target as HRHistoryFragment
                val info = arg as HeartRateInfo
                fragment.itemClickListener(info)
            }
            else -> {
                // Shows the condition picker dialog of AddBsRecordActivity
                val activity = target as AddBsRecordActivity
                val condition = activity.condition
                // The same list fills the picker rows and goes to the confirm callback, so row i
                // matches list[i] only while the list stays unchanged after the picker is filled.
                val list = ConditionSet.values().toMutableList()
                Xf.t_2.n(list)
                val callback = ActionLambda(2, activity, arg as ChoiceCallbackHolder)
                // DialogHolder keeps one dialog slot, so the old dialog is closed and cleared
                // first and repeated clicks do not stack dialogs; a failure while dismissing is
                // only logged, so the new dialog still opens.
                try {
                    DialogHolder.dialog?.dismiss()
                    DialogHolder.dialog = null
                } catch (e: Exception) {
                    Logger.d(e)
                }
                val builder = AlertDialog.Builder(activity, 2131952000)
                val view = LayoutInflater.from(activity).inflate(2131558702, null, false)
                // missingId is moved forward before each lookup, so when the chain stops it holds
                // the ID of the first view that was not found, and the error below names that
                // view.
                var missingId = 2131361911
                if ((ViewFinder.findChildViewById(2131361911, view) as AppCompatTextView?) != null) {
                    missingId = 2131362143
                    val cancelButton = ViewFinder.findChildViewById(2131362143, view) as RoundTextView?
                    if (cancelButton != null) {
                        missingId = 2131362147
                        val confirmButton = ViewFinder.findChildViewById(2131362147, view) as RoundTextView?
                        if (confirmButton != null) {
                            missingId = 2131363136
                            val picker = ViewFinder.findChildViewById(2131363136, view) as NumberPickerView?
                            if (picker != null) {
                                missingId = 2131363697
                                val spaceView = ViewFinder.findChildViewById(2131363697, view)
                                if (spaceView != null) {
                                    val binding = ChoiceBinding(
                                        view as ConstraintLayout,
                                        cancelButton,
                                        confirmButton,
                                        picker,
                                        spaceView
                                    )
                                    // ALL_TYPES opens the picker on the DEFAULT row; any other
                                    // condition selects its own row.
                                    val index = list.indexOf(
                                        if (condition == ConditionSet.ALL_TYPES) ConditionSet.DEFAULT else condition
                                    )
                                    picker.setContentNormalTextTypeface(Typefaces.normal.value)
                                    picker.setContentSelectedTextTypeface(Typefaces.selected.value)
                                    picker.setDisplayedValues(list.map { activity.getString(it.titleRes) }.toTypedArray())
                                    // The range runs from 0 to size - 1, one step per condition;
                                    // with four conditions the values are 0 to 3 and match the
                                    // four displayed titles.
                                    picker.setMinValue(0)
                                    picker.setMaxValue(list.size - 1)
                                    picker.setValue(index)
                                    // Each of the three taps ignores repeats within 600 ms, and
                                    // the spare area, confirm and cancel each get their own
                                    // handler.
                                    ClickUtils.setDebouncedClickListener(binding.spaceView, 600L, h_2(1))
                                    ClickUtils.setDebouncedClickListener(
                                        binding.confirmButton,
                                        600L,
                                        PickerCallback(callback, list, binding)
                                    )
                                    ClickUtils.setDebouncedClickListener(binding.cancelButton, 600L, DismissDialogAction())
                                    builder.setView(binding.root)
                                    // The dialog is stored before it is shown, so the next click
                                    // can dismiss it through the same slot.
                                    DialogHolder.dialog = builder.create()
                                    val sdkInt = Build.VERSION.SDK_INT
                                    val dialog = DialogHolder.dialog
                                    if (dialog != null) {
                                        val window = dialog.window
                                        if (window != null) {
                                            window.navigationBarColor = window.context.getColor(2131099819)
                                            // The window helper is picked by API level 30 and then
                                            // called with 2; the decor background is set after it.
                                            val decorHelper = K1.I_2(window.decorView)
                                            (if (Build.VERSION.SDK_INT >= 30) K1.Y0_2(window, decorHelper)
                                            else K1.R0_2(window, decorHelper)).h(2)
                                            window.decorView?.setBackgroundColor(window.context.getColor(2131099758))
                                        }
                                    }
                                    // The insets listener is attached to the decor view, and given
                                    // the binding, only on API 35 and above.
                                    if (sdkInt >= 35) {
                                        val decorView = DialogHolder.dialog?.window?.decorView
                                        if (decorView != null) {
                                            K1.Y_2.d_2.u(decorView, DialogInsetsListener(binding))
                                        }
                                    }
                                    DialogHolder.dialog?.show()
                                    // Returning here is the only way past the error below.
                                    return
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup failed; the NullPointerException message carries the
                // resource name of the missing view.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }
}
