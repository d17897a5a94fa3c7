/*
 * Forwards each g_2 progress event unchanged to the wrapped callback.
 */
package androidx.core.lg.sync

import com.google.firebase.storage.g_2

class ProgressListenerAdapter(private val callback: (Any?) -> Unit): g_2<Any?> {
    override fun a(input: Any?) {
        callback.invoke(input)
    }
}
