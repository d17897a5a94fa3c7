/*
 * Click handler for one row of the language list. Choosing a different row stores and saves that
 * language, applies the resulting locale to the activity and to app-wide resources, redraws the
 * list and reports true to the adapter's callback.
 */
package app.guide

import android.content.res.Configuration
import android.view.View
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideLanguageAdapter
import app.util.AppContextProvider
import locale.LocaleApplier
import locale.LocaleConfig
import locale.LocaleUtils

class LanguageOptionClickListener(val position: Int, val adapter: GuideLanguageAdapter) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentSelection = adapter.selectedIndex
        val context = adapter.activity
        // Tapping the row that is already selected does nothing: no save, no redraw and no
        // callback.
        if (position != currentSelection) {
            try {
                // The index is set first so the redraw below shows the new selection. If saving
                // then throws, the outer catch skips the redraw and the callback, but the index
                // stays changed.
                adapter.selectedIndex = position

                LocaleApplier.saveLanguage(position, context)
                // Apply language
                try {
                    // Each locale step has its own try, so one failing step still lets the later
                    // steps, the redraw and the callback run.
                    val res = context.resources
                    val config: Configuration = res.configuration
                    config.setLocale(LocaleConfig.locale)
                    var context1 = context.applicationContext
                    context1.createConfigurationContext(config)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                LocaleUtils.updateLocale(context)
                // -1 means follow the system language
                if (LocaleApplier.getLanguage(context) == -1) {
                    LocaleConfig.locale = LocaleUtils.getSystemLocale()

                    try {
                        val res2 = context.resources
                        val config2: Configuration = res2.configuration
                        config2.setLocale(LocaleConfig.locale)
                        var context1 = context.applicationContext
                        context1.createConfigurationContext(config2)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                try {
                    // Writing into the resources from AppContextProvider carries the chosen locale
                    // beyond this activity. Passing null leaves the current display metrics
                    // unchanged.
                    val config2 = AppContextProvider.get().resources.configuration
                    config2.setLocale(LocaleConfig.locale)
                    AppContextProvider.get().resources.updateConfiguration(config2, null)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                adapter.notifyDataSetChanged()
                adapter.onLanguageSelected.invoke(true)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

}
