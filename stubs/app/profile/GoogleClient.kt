// Stand-in for the app's wrapper of the Google Sign-In client (Play services sign-in, a host): signing out of
// Google keeps nothing here, so it only tells the callback that it is done.
package app.profile

import android.app.Activity

class GoogleClient(val activity: Activity)

/** Called when the Google client has signed out. */
class ClientCallback {
    var done = false
        private set

    fun onSignedOut() {
        done = true
    }
}

class GoogleClientHolder {
    var client: GoogleClient? = null

    fun isAvailable(): Boolean = client != null

    fun signOut(callback: ClientCallback) {
        callback.onSignedOut()
    }
}
