// Stand-in for Play In-App Review's ReviewManager (obfuscated cb.f_2, a host). No Play Store runs
// here, so a review request answers with a ReviewInfo that has no review to show (b() is true) and
// the app's flow goes on as it does after a review.
package cb

import android.app.PendingIntent
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class f_2(val service: i_2) {
    @JvmField
    val b: Handler = Handler(Looper.getMainLooper())

    /** requestReviewFlow */
    fun a(): Task<ReviewInfo> = Tasks.forResult(object : ReviewInfo() {
        override fun a(): PendingIntent? = null
        override fun b(): Boolean = true
    })
}
