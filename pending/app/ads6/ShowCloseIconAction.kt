/*
 * Makes a close icon inside the given group visible two seconds after this is called from a
 * coroutine, and wires the icon so that taps run the supplied callback.
 */
package app.ads6

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ui.actions.DispatchSupplierAlt
import app.util.setDebouncedClickListener
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import kotlinx.coroutines.delay

class ShowCloseIconAction(
    private val group: ViewGroup,
    private val closeCallback: DispatchSupplierAlt
) {
    suspend fun showAfterDelay() {
        delay(2_000L)
        // Does nothing if the group holds no view with the id iv_close.
        group.findViewById<ImageView?>(R.id.iv_close)?.apply {
            visibility = View.VISIBLE
            setDebouncedClickListener(600L) {
                closeCallback.execute()
            }
        }
    }
}
