package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Runs [onChange] on each connectivity broadcast that it is registered for. */
class NetworkChangeReceiver(private val onChange: () -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        onChange()
    }
}
