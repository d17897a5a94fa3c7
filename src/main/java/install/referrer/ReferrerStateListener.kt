/*
 * Reacts to the install-referrer connection finishing: on success it reads the Play referrer,
 * classifies it, and adds a preinstall referrer read from a content provider, then sends every
 * reportable entry in one batch to the AttrsHandler's url. Work runs in a main-scope coroutine
 * with the reads on the IO dispatcher. The client connection is ended afterwards whatever the
 * response code.
 */
package install.referrer

import android.content.Context
import app.startup.bridge.StartupPlugin
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

class ReferrerStateListener(
    private val client: InstallReferrerClient,
    private val sender: AttrsHandler,
    private val preinstallProvider: String?,
    private val context: Context
) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        MainScope().launch {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                // The referrer and content-provider reads run on the IO dispatcher, off the main
                // thread.
                withContext(Dispatchers.IO) {
                    try {
                        val toSend = JSONArray()
                        val referrerUrl = client.getInstallReferrer().getInstallReferrer() ?: ""
                        val installRefType = ReferrerClassifier.classify(referrerUrl)
                        // Type 0 entries are skipped; the Play referrer is sent with source 0.
                        if (installRefType != 0) {
                            toSend.put(AttrsHandler.buildPayload(installRefType, 0, referrerUrl, null))
                        }

                        val pre = preinstallProvider
                        // The preinstall source is queried only for a non-empty provider, and its
                        // value is kept only when tagged, then sent as type 3 with source 1.
                        if (pre != null && pre.isNotEmpty()) {
                            val preReferrer = ContentProviderReader().queryReferrer(context, pre) ?: ""
                            if (ReferrerClassifier.isTagged(preReferrer)) {
                                toSend.put(AttrsHandler.buildPayload(3, 1, preReferrer, null))
                            }
                        }

                        // Nothing is sent when neither entry qualified; otherwise both go in one
                        // request.
                        if (toSend.length() > 0) {
                            val plugin = StartupPlugin
                            plugin.sendEvent(sender.url, toSend.toString())
                        }
                    } catch (t: Throwable) {
                        // Any failure while reading or sending is printed and swallowed, so the
                        // connection is still ended below.
                        t.printStackTrace()
                    }
                }
            }

            // Runs after the IO block finishes, and also for non-OK codes, so the client is
            // released once per setup callback.
            client.endConnection()
        }

    }

    /**
     * A lost connection is ignored and no reconnect is attempted.
     */
    override fun onInstallReferrerServiceDisconnected() {
    }
}
