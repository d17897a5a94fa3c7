// Stand-in for Play In-App Review's result receiver (obfuscated cb.e_2): completes the review flow's
// task when the review screen returns.
package cb

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.google.android.gms.tasks.TaskCompletionSource

class e_2(handler: Handler, private val source: TaskCompletionSource<Void?>) : ResultReceiver(handler) {
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        source.trySetResult(null)
    }
}
