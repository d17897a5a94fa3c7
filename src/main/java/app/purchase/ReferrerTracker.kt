/*
 * Maps a referrer string to a source label by testing one prefix and then two substrings in order,
 * with the first match winning, and reports that label.
 */
package app.purchase

import android.content.Context
import reporting.ErrorReporter
import strings.StringDecoder

/**
 * 应用安装来源跟踪器
 */
object ReferrerTracker {

    /**
     * 跟踪安装来源
     * @param context 应用上下文
     * @param referrerUrl 安装来源URL字符串
     */
    fun trackInstallReferrer(context: Context, referrerUrl: String) {
        val source = when {
            referrerUrl.startsWith(StringDecoder.decode("", "")) -> StringDecoder.decode("", "")
            referrerUrl.contains(StringDecoder.decode("", "")) -> StringDecoder.decode("", "")
            referrerUrl.contains(StringDecoder.decode("", "")) -> StringDecoder.decode("", "")
            else -> StringDecoder.decode("", "")
        }
        try {
            // Reporting errors are printed and swallowed, so tracking cannot break the referrer
            // callback that calls it.
            ErrorReporter.report(context, source, "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
