// Stand-in for the ad consent SDK (a consent form host): called when the consent form closes.
package consent

import android.content.Context

class ConsentDismissListener(val manager: ConsentManager, val context: Context) {
    fun onDismissed() {
        manager.listener?.onFinished()
    }
}
