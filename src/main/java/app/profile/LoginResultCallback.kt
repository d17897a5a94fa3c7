package app.profile

import app.login.SignInState
import events.EventCenter
import strings.StringDecoder

/** Ends a sign-in from the settings row: closes its progress dialog and tells the screens whether it worked. */
class LoginResultCallback {
    fun onLoginResult(success: Boolean, error: Exception?) {
        error?.printStackTrace()
        try {
            SignInState.progressDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        SignInState.progressDialog = null
        // The login event, under the name SettingsFragment.onEvent listens to (hidden there too); its argument: success.
        EventCenter.instance.post(StringDecoder.decode("", ""), success)
    }
}
