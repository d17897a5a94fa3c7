/*
 * Main-looper callback for HighlightBarRenderer: message 0 calls e(null, false) on its chart;
 * returning false lets Handler still handle the message.
 */
package app.chart.grid

import android.os.Handler
import android.os.Message

class ChartMessageHandler(private val renderer: HighlightBarRenderer) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            0 -> renderer.chart.apply {
                e(null, false)
            }
        }
        return false
    }
}
