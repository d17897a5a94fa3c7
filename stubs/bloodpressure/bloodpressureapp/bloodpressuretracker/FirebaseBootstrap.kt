// Stand-in for FirebaseApp (the Firebase SDK's app instance, an outside service): App initializes
// it once; checkInitialized throws until then, as the SDK's getInstance does.
package bloodpressure.bloodpressureapp.bloodpressuretracker

import android.content.Context

class FirebaseBootstrap private constructor(val context: Context) {
    // Also what app/dispatch4/TaskRunnable reads: the app context, and the deleted check (an app here is never deleted).
    @JvmField val appContext: Context = context

    fun checkNotDeleted() {}

    companion object {
        private var instance: FirebaseBootstrap? = null

        @JvmStatic
        fun checkInitialized(): FirebaseBootstrap =
            instance ?: throw IllegalStateException("FirebaseBootstrap is not initialized")

        @JvmStatic
        fun initialize(context: Context): FirebaseBootstrap =
            instance ?: FirebaseBootstrap(context.applicationContext).also { instance = it }
    }
}
