package app.upgrade

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import dialog.DialogBuilder

/** The dialog shown when the update could not be installed: the update icon and the failure title. */
class FailedMsgDialog : (DialogBuilder) -> Unit {
    override fun invoke(builder: DialogBuilder) {
        builder.setIcon(R.mipmap.icon_update)
        builder.setTitle(R.string.dialog_title_failed)
    }
}
