package app.session

import android.content.Context
import app.login.SignInState

/** Drops the sign-in session left from an earlier try, before the settings row starts a new one. */
object SessionReset {
    @JvmStatic
    fun reset(context: Context) {
        SignInState.session = null
        SignInState.callback = null
    }
}
