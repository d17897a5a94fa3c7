/*
 * Application base whose setup runs only when the process name, read from /proc/<pid>/cmdline,
 * equals the hard-coded package string; every other process returns early. In that process it
 * publishes itself through AppContextProvider, registers activity lifecycle tracking, loads the
 * supported languages and applies the language via LocaleApplier. Every getResources call
 * reapplies LocaleConfig.currentLocale. On a configuration change, the system's first locale is
 * adopted only when applyLanguage returns -1.
 */
package app.base

import android.app.Application
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Process
import app.util.AppContextProvider
import lifecycle.ActivityLifecycleTracker
import locale.LocaleApplier
import locale.LocaleConfig
import locale.LocaleResources
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.Properties

abstract class BaseApplication : Application() {
    companion object {
        /**
         * Reads the first line of cmdline and trims every character at or below space from both
         * ends. Any exception, including a null line, yields an empty string, so the process
         * checks below then fail.
         */
        fun getProcessName(): String {
            var processName = ""
            try {
                val f = File("/proc/" + Process.myPid() + "/cmdline")
                val src = BufferedReader(FileReader(f))
                processName = src.readLine().trim { it <= ' ' }
                src.close()
            } catch (e: Exception) {
                e.printStackTrace()
                processName = ""
            }
            return processName
        }

        /** The same as [getProcessName], under the name App calls it by. */
        fun currentProcessName(): String = getProcessName()
    }

    override fun onCreate() {
        super.onCreate()
        val pn = getProcessName()
        if ("bloodpressure.bloodpressureapp.bloodpressuretracker" != pn) {
            return
        }
        // Assigned before initLanguages, which obtains its context from
        // AppContextProvider.getContext().
        AppContextProvider.application = this
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())

        initLanguages()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val pn = getProcessName()
        if ("bloodpressure.bloodpressureapp.bloodpressuretracker" != pn) {
            return
        }

        // A return of -1 makes the new configuration's first locale the current one, which is then
        // set on the resources configuration.
        if (LocaleApplier.applyLanguage(this) == -1) {
            LocaleConfig.currentLocale = newConfig.locales[0]
            try {
                val configuration = resources.configuration
                configuration.setLocale(LocaleConfig.currentLocale)
                applicationContext.createConfigurationContext(configuration)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        LocaleResources.applyLocale(resources, LocaleConfig.currentLocale)
        return resources
    }

    /**
     * Parses the assets file only while supportedLanguages is empty; an already filled list is
     * kept and just applied.
     */
    open fun initLanguages() {
        val context = AppContextProvider.getContext()
        val languageTags = LocaleConfig.supportedLanguages
        if (languageTags.isEmpty()) {
            val pro = Properties()
            var languagesConfig: String? = null
            try {
                context.assets.open("app_languages.properties").use { pro.load(it) }
                languagesConfig = pro.getProperty("languages")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A missing file, a missing property and an empty value all end in the same
            // RuntimeException.
            if (languagesConfig == null || languagesConfig.isEmpty()) {
                throw RuntimeException("Please create \"app_languages.properties\" file in Assets")
            }
            languageTags.clear()
            // Example: "en, vi,," splits to ["en"," vi","",""], the trailing empties are dropped
            // and the rest trimmed to ["en","vi"]. An inner empty entry such as in "en,,vi" stays
            // and fails the lookup below.
            var languageTagsList = languagesConfig.split(",".toRegex())
            languageTagsList = languageTagsList.dropLastWhile { it.isEmpty() }
            languageTagsList = languageTagsList.map { it.trim() }

            val languagesStateList = languageTagsList.map {
                // Each tag must match the tag of an entry in allLanguages or startup throws; the
                // file's order is preserved.
                LocaleConfig.allLanguages.find { state -> state.tag == it }
                ?: throw RuntimeException("language $it config error, please check your config file.")
            }
            languageTags.addAll(languagesStateList)
        }
        // Runs whether or not the list was just loaded.
        LocaleApplier.applyLanguage(this)

        try {
            val configuration = resources.configuration
            configuration.setLocale(LocaleConfig.currentLocale)
            applicationContext.createConfigurationContext(configuration)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
