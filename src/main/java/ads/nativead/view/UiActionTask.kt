/*
 * A Runnable that runs one of five UI actions on the owner, chosen by the type code. The actions
 * dismiss a listener's dialog, set up an input dialog and show its keyboard, call the startup
 * plugin channel using the owner string as the method name, refresh a RefreshController, or update
 * a ViewController.
 */
package ads.nativead.view

import android.widget.EditText
import app.startup.bridge.StartupPlugin
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import callback.ResultCallback
import controller.ViewController
import app.dialog.InputDialog
import app.dialog.NameInputDialog
import refresh.RefreshController

class UiActionTask(
    val owner: Any,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> (owner as DialogController.Listener).controller.dialog.dismiss()
            1 -> {
                val inputDialog = owner as InputDialog
                // The window check guards only the position setup; the keyboard step below still
                // runs when there is no window.
                if (inputDialog.window != null) {
                    val decorView = inputDialog.window!!.decorView
                    val location = inputDialog.location
                    decorView.getLocationOnScreen(location)
                    // The threshold is a third of the decor view's on-screen y, found by integer
                    // division; for example, y = 900 gives 300 and y = 200 gives 66.
                    inputDialog.dismissThreshold = location[1] / 3
                    // The dialog listens to its own decor view's layout changes, so the threshold
                    // must be set before this registration.
                    decorView.addOnLayoutChangeListener(inputDialog)
                }
                // This cast requires the owner to be a NameInputDialog, whatever InputDialog type
                // it was cast to above.
                val inputEt = (inputDialog as NameInputDialog).findViewById<EditText>(R.id.input_et)
                inputDialog.inputMethodManager.showSoftInput(inputEt, -1)
            }
            2 -> {
                val channel = StartupPlugin.channel
                // If the startup plugin has no channel yet, the call is dropped without retry.
                if (channel != null) {
                    val resultCallback = ResultCallback(3)
                    channel.call(owner as String, false, resultCallback)
                }
            }
            3 -> RefreshController.refresh(owner as RefreshController)
            else -> (owner as ViewController).update()
        }
    }
}
