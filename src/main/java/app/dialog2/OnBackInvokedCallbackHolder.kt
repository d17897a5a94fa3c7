package app.dialog2

import android.app.Dialog
import android.os.Build
import android.window.OnBackInvokedCallback
import androidx.annotation.RequiresApi

/** Closes a dialog on a back gesture (API 33 and later). */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
class OnBackInvokedCallbackHolder(private val dialog: Dialog) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        dialog.dismiss()
    }
}
