package install.referrer

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles the install referrer client's setup callback. On success it reads the referrer on the IO
 * dispatcher, passes it to AttributionManager.applyReferrer, and then closes the connection.
 */
class InstallReferrerSetup(
    private val client: InstallReferrerClient,
    private val context: Context,
) : InstallReferrerStateListener {

    override fun onInstallReferrerServiceDisconnected() {
        // 服务断开时不需要特殊处理
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        MainScope().launch {
            // Zero is InstallReferrerResponse.OK; any other code closes the connection without
            // reading.
            if (responseCode != 0) {
                // 连接失败（0 = 成功，非 0 = 失败）
                // 结束连接
                client.endConnection()
                return@launch
            }

            withContext(Dispatchers.IO) {
                try {
                    // 通过 InstallReferrerClient 获取安装来源
                    val referrer = client.installReferrer.installReferrer ?: ""

                    // 处理安装来源数据
                    AttributionManager.applyReferrer(context, referrer)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            // 结束连接
            client.endConnection()
        }
    }
}
