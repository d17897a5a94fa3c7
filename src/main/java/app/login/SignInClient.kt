package app.login

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** One sign-in: the screen it runs on, and the scope its job runs in; the device's Credential Manager is kept for all. */
class SignInClient {
    var getContext: Context? = null
    var credential: Any? = null
    val scope: Lazy<CoroutineScope> = lazy { MainScope() }

    companion object {
        var repository: S1.n_2? = null
    }
}
