package app.login

import android.app.ProgressDialog
import app.profile.LoginResultCallback

/** The sign-in under way from the settings row: its session, who is told the result, and its progress dialog. */
object SignInState {
    var callback: LoginResultCallback? = null
    var session: SignInClient? = null
    var pendingCredential: Any? = null
    var progressDialog: ProgressDialog? = null
}
