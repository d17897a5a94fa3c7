/*
 * Caps stack traces at 1024 frames; its companion also builds a preferences DataStore delegate and
 * packs two floats into one Long.
 */
package app.view

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import stacktrace.StackTraceTrimmingStrategy
import kotlin.properties.ReadOnlyProperty

internal class StackTraceTrimmer : StackTraceTrimmingStrategy {
    override fun trim(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        val n = elements.size
        // Traces of 1024 or fewer frames return the same array unchanged. Longer ones keep the
        // first and last 512 frames; for example, 3000 frames keep 0..511 and 2488..2999.
        if (n <= 1024) return elements
        val out = arrayOfNulls<StackTraceElement>(1024)
        // 前 512
        System.arraycopy(elements, 0, out, 0, 512)
        // 后 512
        System.arraycopy(elements, n - 512, out, 512, 512)
        return out
    }

    companion object {
        @JvmStatic
        fun by(
            name: String,
            corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
        ): ReadOnlyProperty<Context, DataStore<Preferences>> {
            // Each call makes its own IO scope with a SupervisorJob, so one failing job does not
            // cancel the others; the empty migrations list means no migrations run.
            val SCOPE = CoroutineScope(Dispatchers.IO + SupervisorJob())
            return preferencesDataStore(name, corruptionHandler, { listOf() }, SCOPE)
        }

        @JvmStatic
        fun pack(a: Float, b: Float): Long {
            // 高 32 位为 a 的原始位，低 32 位为 b 的原始位
            val high = a.toRawBits().toLong() and 0xFFFFFFFFL
            // Masking to 32 bits stops sign extension from filling the high word; for example, the
            // bits of -0f, 0x80000000, would otherwise become 0xFFFFFFFF80000000.
            val low = b.toRawBits().toLong() and 0xFFFFFFFFL
            return (high shl 32) or low
        }
    }


}
