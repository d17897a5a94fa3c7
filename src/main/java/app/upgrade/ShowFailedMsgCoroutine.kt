package app.upgrade

import androidx.lifecycle.z_2
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.MainActivity
import dialog.DialogManager
import kotlinx.coroutines.delay

suspend fun MainActivity.showFailedMsg() {
    delay(200)
    z_2.a(this).e {
        DialogManager.show(
            DialogManager.Factory.create(
                FailedMsgDialog(),
                this@showFailedMsg
            )
        )
    }
}
