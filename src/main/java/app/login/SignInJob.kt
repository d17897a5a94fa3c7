package app.login

import android.app.Activity
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope

/**
 * The sign-in's job: asks Credential Manager for the Google account of [request], signs it in to Firebase
 * Auth and tells the sign-in's callback whether it worked.
 */
class SignInJob(
    private val activity: Activity,
    private val request: S1.t_2,
    private val session: SignInClient,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val error = try {
            val credential = SignInClient.repository!!.getCredential(activity, request)
            FirebaseAuth.getInstance().signInWithGoogle(credential)
            null
        } catch (e: Exception) {
            e
        }
        if (SignInState.session === session) {
            SignInState.callback?.onLoginResult(error == null, error)
        }
    }
}
