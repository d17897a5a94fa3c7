package app.api

import android.content.Context

/**
 * Settings of the AI chat service: the app's id and key that the chat needs before it asks the
 * server, and the server's base URL. The URL comes from the system property "ai.server.url" when
 * it is set (a run or test points it at a local server), else from the app's default.
 */
object ApiConfig {
    @JvmField
    var appId: String? = null

    @JvmField
    var appKey: String? = null

    @JvmStatic
    val baseUrl: String
        get() = System.getProperty("ai.server.url") ?: "https://service.example/"

    @JvmStatic
    fun init(context: Context) {
        appId = context.packageName
        appKey = context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }
}
