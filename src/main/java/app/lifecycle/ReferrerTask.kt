package app.lifecycle

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import install.referrer.InstallReferrerSetup

/**
 * App's start work that runs off the main thread (kind 0, the one App uses): it connects to the install
 * referrer service, and InstallReferrerSetup takes the answer.
 */
class ReferrerTask(private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val client = InstallReferrerClient.newBuilder(context).build()
        client.startConnection(InstallReferrerSetup(client, context))
    }
}
