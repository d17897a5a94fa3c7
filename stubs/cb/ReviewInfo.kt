// Stand-in for Play In-App Review's ReviewInfo: a() is the confirmation intent, b() tells that there
// is no review to show.
package cb

import android.app.PendingIntent

abstract class ReviewInfo {
    abstract fun a(): PendingIntent?
    abstract fun b(): Boolean
}
