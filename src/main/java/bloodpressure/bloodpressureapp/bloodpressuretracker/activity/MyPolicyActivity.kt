/*
 * Policy screen built on PolicyActivity. It wraps the base context with LocaleUtils and routes
 * every getResources() call through ResourceFallback. onCreate styles the toolbar, and on API 35
 * and above it installs an insets listener on the decor view, which onDestroy removes.
 * getTitleText is the one open hook, which TermsOfUseActivity overrides to change the title.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import app.ui.actions.ClickActionHandler
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import strings.StringDecoder
import industries.deepthought.core.activity.PolicyActivity
import insets.WindowInsetsHandler
import locale.LocaleUtils
import app.events.ResourceFallback
import app.statusbar.StatusBarUtils

open class MyPolicyActivity : PolicyActivity() {
    companion object MyPolicyActivityCompanion {
        /**
         * Builds "language" or "language_country" and adds a decoded prefix; for example, a locale
         * with en and US gives the prefix followed by en_US. It returns an empty string when the
         * locale is null or its language is empty.
         */
        fun getLanguageTag(activity: FragmentActivity): String {
            val configuration = activity.getResources().getConfiguration()
            val locale = configuration.locale
            if (locale != null) {
                val language = locale.language
                if (!TextUtils.isEmpty(language)) {
                    var languageTag = language
                    val country = locale.country
                    if (!TextUtils.isEmpty(country)) {
                        languageTag = language + "_" + country
                    }
                    return StringDecoder.decode("", "") + languageTag
                }
            }
            return ""
        }

        init {
            StringDecoder.decode("", "")
        }
    }
    var toolbar: Toolbar? = null

    public final override fun attachBaseContext(newBase: Context) {
        // Wrapping here, before the activity uses the context, makes every later resource lookup
        // see the wrapped locale.
        val wrapContext = LocaleUtils.wrapContext(newBase)
        super.attachBaseContext(wrapContext)
    }

    public final override fun onCreate(savedInstanceState: Bundle?) {
        // A failure in the base onCreate is printed and the toolbar setup still runs; if no
        // toolbar is found, the safe calls skip every step.
        try {
            super.onCreate(savedInstanceState)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        toolbar = findViewById<Toolbar>(R.id.policy_toolbar)
        // getTitleText is open, so a subclass title lands here.
        toolbar?.setTitle(getTitleText())
        toolbar?.setTitleTextColor(ResourcesCompat.getColor(resources, R.color.text_title_dark, null))
        StatusBarUtils.setStatusBarStyle(this, false)
        toolbar?.let { StatusBarUtils.addStatusBarPadding(it) }
        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_policy_back)
        toolbar?.setNavigationIcon(drawable)
        // Navigation clicks go to ClickActionHandler with code 0.
        toolbar?.setNavigationOnClickListener(
            ClickActionHandler(
                this,
                0,
            ),
        )
        toolbar?.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.policy_toolbar_bg, null))
        // Only API 35 and above get the insets listener, built as WindowInsetsHandler with code 1.
        if (Build.VERSION.SDK_INT >= 35) {
            val decorView = getWindow().getDecorView()
            val listener = WindowInsetsHandler(
                this,
                1,
            )
            ViewCompat.setOnApplyWindowInsetsListener(decorView, listener)
        }
    }

    public final override fun onDestroy() {
        super.onDestroy()
        try {
            val decorView = getWindow().getDecorView()
            // Clearing the listener drops the decor view's reference to this activity; any failure
            // is only printed.
            ViewCompat.setOnApplyWindowInsetsListener(decorView, null)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    open fun getTitleText(): String {
        val resId = R.string.privacy_policy_title
        val textString = getResources().getString(resId)
        return textString
    }

    /**
     * Final, so this class, its subclasses and getLanguageTag called on them all read resources
     * through ResourceFallback.
     */
    final override fun getResources(): Resources {
        val baseRes = super.getResources()
        return ResourceFallback.wrap(baseRes)
    }
}
