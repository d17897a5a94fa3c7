/*
 * Supplies one of several values, chosen by the constructor's type code, each time it is invoked.
 */
package app.settings

import strings.StringDecoder

import android.app.ActivityManager
import android.content.Context
import com.inmobi.media.F5_2
import com.inmobi.media.v6
import com.moloco.sdk.internal.android_context.b_2

class SwitchSupplier(private val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (type) {
            0 -> StringDecoder.decode("", "")
            1 -> F5_2.D()
            2 -> v6.a()
            // Type 3 returns the system ActivityManager. Any code other than 0 to 3 returns Unit.
            3 -> b_2.a(null).getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            else -> Unit
        }
    }
}
