/*
 * Routes a one-argument callback to one of five actions by kind, casting both the argument and
 * target. Kind 0 opens the debug option dialog with the stored current option, and kind 1 formats
 * one element of a serial descriptor as a labelled line. Kind 2 forwards the argument to a wrapped
 * function, and kind 3 runs a confirm dialog's callback and then dismisses it. Any other kind
 * dismisses a language dialog.
 */
package app.ui.actions

import android.view.View
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity
import callbacks.OptionCallback
import com.android.module.framework.dialog.AiLanguageDialog
import com.kproduce.roundcorners.RoundTextView
import confirm.ConfirmDialog
import kotlinx.serialization.descriptors.SerialDescriptor
import prefs.AppPrefs
import strings.StringDecoder as TextDecoder

class DispatchFunction1Alt(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val onChanged = p1 as () -> Any?
                val title = TextDecoder.decode("", "")
                val activity = target as DebugActivity
                val names = activity.optionNames
                val current = AppPrefs.debugOption
                val callback = OptionCallback(1)
                // The dialog receives both the names and the values lists plus the preference's
                // current value, and onChanged comes from the caller's argument unchanged.
                activity.showOptionDialog(title, names, activity.optionValues, current, callback, onChanged)
            }
            1 -> {
                val index = p1 as Int
                val descriptor = target as SerialDescriptor
                // Returns text shaped like "name: detail" built from the descriptor's f and h for
                // the same index, while every other kind returns Unit.
                return descriptor.f(index) + ": " + descriptor.h(index).a()
            }
            2 -> {
                val outcome = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.h_2
                (target as (Any?) -> Any?).invoke(outcome)
            }
            3 -> {
                p1 as RoundTextView
                val dialog = target as ConfirmDialog
                // The optional confirm callback runs before dismissal, and a null callback is
                // skipped while the dialog still closes.
                dialog.onConfirm?.invoke()
                dialog.dismiss()
            }
            else -> {
                p1 as View
                (target as AiLanguageDialog).dismiss()
            }
        }
        return Unit
    }
}
