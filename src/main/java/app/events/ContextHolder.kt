/*
 * Hands out an application context and builds locale-specific contexts. setActivity keeps only a
 * weak reference, so getAppContext returns that activity's applicationContext while it is still
 * reachable and otherwise asks AppContextProvider.
 */
package app.events

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import app.util.AppContextProvider
import locale.LocaleConfig
import java.lang.ref.WeakReference

object ContextHolder {

    @JvmField
    var contextRef = WeakReference<Context?>(null)

    fun setActivity(context: Activity) {
        contextRef.clear()
        contextRef = WeakReference(context)
    }

    fun getAppContext(): Context =
        if (contextRef.get() != null) contextRef.get()!!.applicationContext!! else AppContextProvider.getContext()

    /**
     * 用 [key] 对应的 Locale 包装 [base]；key 为空或没有匹配的语言时使用默认 Locale。
     */
    fun wrapWithLocale(base: Context, key: String?): Context {
        val locale = if (key.isNullOrEmpty()) {
            LocaleConfig.defaultLocale
        } else {
            LocaleConfig.supportedLanguages.firstOrNull { it.key == key }?.locale ?: LocaleConfig.defaultLocale
        }
        // Copies base's configuration so only the locale changes, and base's own resources keep
        // their configuration.
        val config = Configuration(base.resources.configuration)
        config.setLocale(locale)
        return base.createConfigurationContext(config)
    }
}
