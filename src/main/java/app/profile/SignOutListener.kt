/*
 * On a true result, signs out a Google client for each provider entry with id google.com, then
 * signs out the current auth. Any exception there is printed and swallowed. The EventCenter event
 * is posted afterward, so it goes out on every true result even when sign-out failed.
 */
package app.profile

import strings.StringDecoder

import app.dialog.BooleanCallback
import app.storage.StorageUtils
import events.EventCenter

internal class SignOutListener(private val dialog: AccountDialog) : BooleanCallback {
    override fun onResult2(result: Boolean) {
        if (!result) return
        
        val activity = dialog.activity
        try {
            // Clear the Google client once for every Google provider of the user
            val providers = StorageUtils.currentAuth()?.currentUser?.providerData
            if (providers != null) {
                for (info in providers) {
                    if (info?.providerId == "google.com") {
                        // A new holder is made for each matching provider, and it gets a
                        // GoogleClient for the dialog's activity only when isAvailable() is false.
                        val holder = GoogleClientHolder()
                        if (!holder.isAvailable()) {
                            holder.client = GoogleClient(activity)
                        }
                        holder.signOut(ClientCallback())
                    }
                }
            }
            
            // Sign out from Firebase
            StorageUtils.currentAuth()?.signOut()
        } catch (e: Exception) {
             e.printStackTrace()
        }
        EventCenter.instance.post(StringDecoder.decode("", ""))
    }
}
