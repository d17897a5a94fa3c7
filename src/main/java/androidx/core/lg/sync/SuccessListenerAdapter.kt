/*
 * Lets a plain (Any?) -> Unit callback act as a Play services success listener.
 */
package androidx.core.lg.sync

import com.google.android.gms.tasks.OnSuccessListener

class SuccessListenerAdapter(private val callback: (Any?) -> Unit): OnSuccessListener<Any?> {
    override fun onSuccess(p0: Any?) {
        callback.invoke(p0)
    }
}
