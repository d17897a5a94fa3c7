/*
 * Waits 200 ms, then shows a FailedMsgDialog through DialogManager once MainActivity is resumed.
 */
package app.upgrade

import androidx.lifecycle.lifecycleScope
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.MainActivity
import dialog.DialogManager
import kotlinx.coroutines.delay

suspend fun MainActivity.showFailedMsg() {
    delay(200)
    lifecycleScope.launchWhenResumed {
        DialogManager.show(
            DialogManager.Factory.create(
                FailedMsgDialog(),
                this@showFailedMsg
            )
        )
    }
}
