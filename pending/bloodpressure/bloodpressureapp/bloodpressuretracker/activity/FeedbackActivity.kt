/*
 * Shows a feedback form whose send button is enabled only when the text field holds real input.
 * Setup runs a signature slice check through SafetyCheck, which calls fail() on a mismatch or any
 * exception. It then applies SecureWindow and wires the field's focus and text listeners. A layout
 * listener on the top bar gets the decor view and a Rect, and the close and send buttons are
 * bound. Sending runs in a coroutine on the IO dispatcher.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity

import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.property.a_2
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import databinding.ActivityFeedbackBinding
import display.SecureWindow
import extensions.singleClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.FeedbackLayoutListener
import safety.SafetyCheck
import java.util.Arrays

class FeedbackActivity : BaseActivity() {

    private val binding by a_2 { activity: ComponentActivity ->
        ActivityFeedbackBinding.bind(
            com.google.android.gms.internal.measurement.a_2.d("", "", activity, activity)
        )
    }
    /**
     * Incremented on every focus change of the feedback field, on both gain and loss.
     */
    private var count:Int=0

    override fun getLayoutId():Int{
        return R.layout.activity_feedback
    }

    override fun initContent(){
        // Compare a slice of the app signature with the expected value
        try {
            // Takes 31 characters (2023 to 2054) and uses the same time-parity partial-or-full
            // comparison and the same xor result test as the other activities.
            val signature = SafetyCheck.getSignature(this).substring(2023, 2054)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SafetyCheck.random.nextInt(0, actual.size / 2)
                var result = 134217728
                for (i in 0..end) {
                    if (actual[i] != expected[i]) {
                        result = 16
                        break
                    }
                }
                if ((result xor 0x8000000) != 0) {
                    SafetyCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SafetyCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SafetyCheck.fail()
        }
        SecureWindow.apply(this)
        binding.etFeedback.setOnFocusChangeListener { view, hasFocus ->
            count++
        }
        binding.etFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence, i:Int, i2:Int, i3:Int) {
            }
            override fun onTextChanged(sequence: CharSequence, i:Int, i2:Int, i3:Int) {
                // Re-evaluated on every text change, so the button state follows each keystroke.
                updateSendButton()
            }
            override fun afterTextChanged(editable: Editable) {
            }
        })
        binding.etFeedback.requestFocus()
        val decorView = window?.decorView
        val outRect = Rect()
        // The Rect is created once and handed to the listener for reuse across layout passes.
        binding.clTopBar.viewTreeObserver?.addOnGlobalLayoutListener(FeedbackLayoutListener(decorView, outRect,this))
        binding.clSend.singleClick {
            // lifecycleScope cancels this job when the activity is destroyed, and Dispatchers.IO
            // keeps the send off the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                sendFeedback(this@FeedbackActivity)
            }
        }
        binding.acIvClose.singleClick {
            finish()
        }
        // The initial call sets the button state before any typing, so an empty field starts
        // disabled.
        updateSendButton()
    }

    override fun getRootView(): View {
        return binding.clRoot
    }

    private fun updateSendButton() {
        // Trimming makes whitespace-only input count as empty.
        val trim: String? = binding.etFeedback.text?.toString()?.trim()
        val isEmpty = ( trim == null || trim.length == 0)
        // The untrimmed text is also compared with the str_send_feedback string, and an exact
        // match disables sending like empty input does.
        if (isEmpty || (binding.etFeedback.text?.toString() ?: null).equals(
                getString(
                    R.string.str_send_feedback
                )
            )
        ) {
            // In the disabled state the button ignores clicks and its label is drawn at 30%
            // opacity.
            binding.clSend.isClickable = false
            binding.tvSend.alpha = 0.3f
        } else {
            binding.clSend.isClickable = true
            binding.tvSend.alpha = 1.0f
        }
    }

    companion object
}
