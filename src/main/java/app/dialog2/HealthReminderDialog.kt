/*
 * Shows a confirm-or-cancel reminder bottom sheet with a title and message from string resources.
 * The choice goes to resultCallback together with the message string. showMessage stores that
 * string, shows the dialog and records the display through NotificationPermissionHelper, while
 * onCreate fills the views and wires both buttons to report and then dismiss. On API 33 and above,
 * onCreate registers a back callback and onStop unregisters it; a key listener is installed on
 * every version.
 */
package app.dialog2

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import app.permission.NotificationPermissionHelper
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.alarm.AppDataPrefs
import app.alarm.ThemeMode
import app.util5.TextUtils2
import w6.HealthReminderBinding
import androidx.appcompat.app.AppCompatActivity

class HealthReminderDialog @JvmOverloads constructor(
    context: Context,
    private val titleRes: Int = R.string.health_reminder_title,
    private val messageRes: Int = R.string.health_reminder_message,
    private val cancelable: Boolean = false
) : EdgeToEdgeBottomSheet(context, R.style.FeedbackSheet) {
    /**
     * Set in onCreate on API 33+ and nulled in onStop, so onStop unregisters the same holder that
     * onCreate registered.
     */
    private var backCallback: OnBackInvokedCallbackHolder? = null
    /**
     * Set by showMessage; both buttons pass it unchanged to resultCallback.
     */
    var message: String = ""

    private val binding by lazy {
        HealthReminderBinding.inflate(layoutInflater)
    }

    /**
     * Gets true from the positive button and false from the negative one; when it is null the
     * buttons only dismiss.
     */
    var resultCallback: ((isConfirm: Boolean, content: String) -> Unit)? = null

    override fun getOnBackInvokedDispatcher(): OnBackInvokedDispatcher {
        return super.getOnBackInvokedDispatcher()
    }

    /**
     * Stores the message before show() so the button callbacks report it. An AppCompatActivity context
     * records the display on the IO dispatcher in its lifecycleScope; any other context records it
     * on the calling thread.
     */
    fun showMessage(message: String) {
        this.message = message
        show()
        val currentContext = context
        if (currentContext is AppCompatActivity) {
            currentContext.lifecycleScope.launch(Dispatchers.IO) {
                // Reads the dialog's message property when the IO coroutine runs, not the value
                // captured at call time.
                NotificationPermissionHelper.trackCustomRemindShown(currentContext, this@HealthReminderDialog.message)
            }
        } else {
            NotificationPermissionHelper.trackCustomRemindShown(currentContext, message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Back can cancel the sheet, but a touch outside it cannot.
        setCancelable(true)
        setCanceledOnTouchOutside(false)

        binding.title.text = TextUtils2.capitalizeWords(context.getString(titleRes))
        binding.message.text = context.getString(messageRes)
        // The icon is dimmer, at alpha 0.18, when the stored night-mode setting equals
        // NIGHT_MODE_ON's value, and 0.33 otherwise.
        binding.icon.alpha = if (AppDataPrefs.appNightMode == ThemeMode.NIGHT_MODE_ON.value) 0.18f else 0.33f

        binding.positiveButton.setOnClickListener {
            resultCallback?.invoke(true, message)

            dismiss()
        }
        binding.negativeButton.setOnClickListener {
            resultCallback?.invoke(false, message)

            dismiss()
        }

        // OnBackInvokedDispatcher exists only from API 33; any registration error is swallowed, so
        // the dialog still opens.
        if (Build.VERSION.SDK_INT >= 33) {
            backCallback = OnBackInvokedCallbackHolder(this@HealthReminderDialog)
            try {
                onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backCallback as OnBackInvokedCallback)
            } catch (ignore: Throwable) {}
        }

        setOnKeyListener(KeyListenerHolder(this@HealthReminderDialog))
    }

    override fun onStop() {
        // Unregisters the holder from onCreate and drops the reference, so the next onCreate
        // registers a fresh one.
        if (Build.VERSION.SDK_INT >= 33) {
            try {
                backCallback?.let {
                    onBackInvokedDispatcher.unregisterOnBackInvokedCallback(it)
                }
            } catch (ignore: Throwable) {}
            backCallback = null
        }
        super.onStop()
    }
}
