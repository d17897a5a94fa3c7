package app.cache

import android.content.Context
import app.login.SignInState

/** Drops the credential kept from an earlier sign-in try, before the settings row starts a new one. */
object CacheReset {
    @JvmStatic
    fun reset(context: Context) {
        SignInState.pendingCredential = null
    }
}
