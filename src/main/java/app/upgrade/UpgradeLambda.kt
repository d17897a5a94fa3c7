package app.upgrade

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import dialog.DialogBuilder
import store.ValueStore
import strings.StringDecoder

/**
 * Kind 0 sets up the dialog shown while an update is pending, downloading or installing;
 * any other kind stores the given string value.
 */
class UpgradeLambda(val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
       when(kind) {
           0 -> {
               (value as DialogBuilder).run {
                   setIcon(R.mipmap.icon_update)
                   setTitle(R.string.dialog_title_failed)
               }
           }

           else -> {
               ValueStore.values.put(StringDecoder.decode("", ""),
                   value as String
               )
           }
       }
    }
}
