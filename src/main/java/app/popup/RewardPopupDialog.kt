/*
 * Shows a bottom-sheet popup that ignores outside touches and Back, mirrors its rocket and
 * animation views for right-to-left locales, and pulses its action button without end. Each
 * creation raises a stored user-count value toward 998 and shows it in the title as a percentage
 * with one decimal. Action-button clicks go to DebugActionHandler with this dialog and 1, and each
 * show is reported as popup_show.
 */
package app.popup

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import app.alarm.AppDataPrefs
import compat.ColorUtils
import app.databinding.RewardPopupBinding
import app.dialog2.EdgeToEdgeBottomSheet
import app.events.EventReporter
import res.ResourceCache
import app.ui.actions.DebugActionHandler
import app.util5.LocaleUtils
import app.util5.TextUtils2
import app.util5.ClickUtils
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import java.util.Locale

class RewardPopupDialog(activity: Context, style: Int) :
    EdgeToEdgeBottomSheet(activity,
        R.style.BottomSheetDialog_app
    ) {
    val binding: RewardPopupBinding = RewardPopupBinding.inflate(layoutInflater)
    /**
     * Largest share of the remaining gap to 998 that one creation may add.
     */
    val scaleFactor = 0.2f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = binding.getRoot()
        val viewBtn: View = binding.viewBtn
        setContentView(root)
        setCanceledOnTouchOutside(false)
        // Back does not close the popup: only its close button does.
        setOnKeyListener { _, keyCode, _ -> keyCode == android.view.KeyEvent.KEYCODE_BACK }

        // A failure in locale detection or mirroring is only logged, and the popup still opens.
        try {
            if (LocaleUtils.isRtlLocale()) {
                binding.ivRocket.scaleX = -1f
                binding.lottieView.scaleX = -1f
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        ClickUtils.setDebouncedClickListener(binding.ivClose, 600L) { dismiss() }
        try {
            val animatorSet = AnimatorSet()

            // Each pulse grows the button to 110% and back. The set's 1000 ms duration applies to
            // both animators, and both repeat until cancelled.
            val scaleX = ObjectAnimator.ofFloat(
                viewBtn, "scaleX",
                *floatArrayOf(1f, 1.05f, 1.09f, 1.1f, 1.09f, 1.05f, 1f)
            )
            val scaleY = ObjectAnimator.ofFloat(
                viewBtn, "scaleY",
                *floatArrayOf(1f, 1.05f, 1.09f, 1.1f, 1.09f, 1.05f, 1f)
            )
            scaleX.repeatCount = ValueAnimator.INFINITE
            scaleY.repeatCount = ValueAnimator.INFINITE

            animatorSet.duration = 1000
            animatorSet.play(scaleX).with(scaleY)
            animatorSet.start()
        } catch (_: Throwable) {
        }

        val prefs = AppDataPrefs
        val oldUserNum = prefs.appUpgradeUserNum
        // Example: a stored 900 leaves a gap of 98, so maxIncrement is (98 × 0.2).toInt() = 19 and
        // the new value is between 901 and 919. A stored value of 998 or more becomes 998.
        var target = 998
        if (oldUserNum < 998) {
            val maxIncrement = ((998 - oldUserNum) * scaleFactor).toInt()
            target = oldUserNum + if (maxIncrement == 1) 0 else IntRange(1, maxIncrement).random()
        }
        prefs.appUpgradeUserNum = target
        // 998 is shown as 99.8%. Locale.ENGLISH keeps the decimal separator a dot whatever the
        // device locale is.
        val displayText = try {
            String.format(Locale.ENGLISH, "%.1f%%", target / 10.0)
        } catch (e: Exception) {
            "${target / 10.0}%"
        }
        val title = getContext().getString(R.string.string_1160, displayText) + " 🌟"
        binding.tvTitle.text = title
        val tip = with(TextUtils2) {
            (getContext().getString(R.string.string_1159) + " 👇").applyBoldSpans(
                color = ColorUtils.getColor(getContext(), R.color.color_1ba2d6),
                typeface = ResourceCache.getTypeface(R.font.opensans_bold, getContext()),
            )
        }

        binding.tvTip.text = tip
        ClickUtils.setDebouncedClickListener(viewBtn, 600L, DebugActionHandler(this, 1))
    }

    override fun show() {
        super.show()
        EventReporter.sendUpdateEvent(getContext(), "popup_show")
    }
}
