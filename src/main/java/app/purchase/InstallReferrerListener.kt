/*
 * Handles the result of an install referrer connection. On OK it reads the referrer on
 * Dispatchers.IO, logs it, passes it to ReferrerTracker, sets BuyUserSettings.hasSendEvent and
 * ends the connection. Every other response code only ends the connection. Exceptions are printed
 * rather than rethrown, so this callback does not throw.
 */
package app.purchase

import android.content.Context
import app.alarm.BuyUserSettings
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import reporting.ErrorReporter
import strings.StringDecoder

class InstallReferrerListener(
    private val client: InstallReferrerClient,
    private val context: Context
) : InstallReferrerStateListener {

    override fun onInstallReferrerServiceDisconnected() {
        // 连接断开时不做额外处理
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {

                try {
                    // The scope is created per call and not kept, so nothing cancels this
                    // coroutine; running on IO keeps the referrer read off the main thread.
                    MainScope().launch(Dispatchers.IO) {
                        try {
                            val response = client.installReferrer
                            // A null referrer becomes an empty string, so the tracker always
                            // receives a non-null value.
                            val referrerUrl = response.installReferrer ?: ""
                            ErrorReporter.getInstance().log(StringDecoder.decode("", "") + referrerUrl)
                            // 追踪渠道
                            ReferrerTracker.trackInstallReferrer(context, referrerUrl)

                            // The flag is set only after tracking returns; if reading or tracking
                            // throws, it stays unchanged and the catch only ends the connection.
                            BuyUserSettings.hasSendEvent = true

                            // 关闭连接
                            client.endConnection()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Ending the connection here as well means both the success and
                            // failure paths release the client.
                            client.endConnection()
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            // All three non-OK branches behave the same way: they end the connection and print any
            // error.
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                try {
                    client.endConnection()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                try {
                    client.endConnection()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            else -> {
                try {
                    client.endConnection()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }
}
