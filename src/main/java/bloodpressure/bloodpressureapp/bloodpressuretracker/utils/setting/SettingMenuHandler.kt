/*
 * Routes taps on settings menu items, keyed by view id, to their screens and actions. Each
 * handleMenuItem call first runs two signing-data comparisons, through SignatureGuard and
 * AppSignatureGuard, and each calls its own failure method on a mismatch or exception. After that,
 * the when block dispatches. Reminders need notification permission and otherwise defer to the
 * ProfileNavigator. Privacy and terms also log an analytics event.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.utils.setting

import app.permission.NotificationPermissionHelper
import analytics.AnalyticsHolder
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.LanguageSetActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.MyPolicyActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.TermsOfUseActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.reminder.ReminderActivity
import compat.ColorUtils
import com.android.module.framework.ui.FeedbackActivity
import kotlinx.coroutines.launch
import profile.ProfileNavigator
import app.profile.goRateUs
import app.security4.AppSignatureGuard
import signature.SignatureCheck as SignatureGuard
import strings.StringDecoder

class SettingMenuHandler(private val navigator: ProfileNavigator) {
    /**
     * Ids not listed in the when block fall through with no effect, and so does tv_remove_ads.
     */
    fun handleMenuItem(activity: FragmentActivity, id: Int) {
        // Compares a slice of the signing data with the expected bytes: on even
        // milliseconds only a random-length prefix, otherwise the whole slice.
        try {
            // substring(860, 891) takes 31 characters. A shorter signature string makes it throw,
            // and the catch below treats that as a failure.
            val actual = SignatureGuard.getSignature(activity).substring(860, 891).toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // If the slice encodes to 31 bytes, actual.size / 2 is 15. So end is 0 to 14, and
                // the inclusive loop checks the first 1 to 15 bytes.
                val end = SignatureGuard.random.nextInt(0, actual.size / 2)
                for (i in 0..end) {
                    if (actual[i] != expected[i]) {
                        SignatureGuard.fail()
                    }
                }
            } else if (!expected.contentEquals(actual)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            // Any exception counts as a mismatch, whether it comes from the lookup, substring or
            // indexing.
            e.printStackTrace()
            SignatureGuard.fail()
        }
        try {
            // The same comparison runs on the slice 477 to 508 with AppSignatureGuard's failure
            // call. It still takes the prefix length from SignatureGuard.random.
            val actual = AppSignatureGuard.getAppSignature(activity).substring(477, 508).toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureGuard.random.nextInt(0, actual.size / 2)
                for (i in 0..end) {
                    if (actual[i] != expected[i]) {
                        AppSignatureGuard.failIfExitReturns()
                    }
                }
            } else if (!expected.contentEquals(actual)) {
                AppSignatureGuard.failIfExitReturns()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppSignatureGuard.failIfExitReturns()
        }
        when (id) {
            R.id.tv_history -> {
                // The reminders open once notifications are allowed; else the permission is asked first.
                if (NotificationPermissionHelper.hasPermission(activity)) {
                    val i = Intent()
                    i.setClass(activity, ReminderActivity::class.java)
                    activity.startActivity(i)
                } else {
                    // Without permission, the navigator is asked to request it, and this call does
                    // not open the reminder screen.
                    navigator.requestReminderPermission()
                }

            }
            R.id.tv_avatar -> {
                val i = Intent()
                i.setClass(activity, ProfileActivity::class.java)
                activity.startActivity(i)
            }
            R.id.tv_language -> {
                activity.startActivity(Intent(activity, LanguageSetActivity::class.java))
            }
            R.id.tv_rate -> {
                // This runs in the activity's lifecycleScope, so the coroutine is cancelled if the
                // activity is destroyed first.
                activity.lifecycleScope.launch { goRateUs(activity) }
            }
            R.id.tv_feedback -> {
                FeedbackActivity.start(activity, 0, StringDecoder.decode("", ""))
            }
            R.id.tv_privacy_policy -> {
                val intentPrivacy = Intent(activity, MyPolicyActivity::class.java)
                // The extra keys and the URL prefix come from StringDecoder at run time. The
                // prefix is joined with the language tag from MyPolicyActivity.
                intentPrivacy.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", "") + MyPolicyActivity.getLanguageTag(activity))
                intentPrivacy.putExtra(StringDecoder.decode("", ""), ColorUtils.getColor(activity, R.color.white))
                intentPrivacy.putExtra(StringDecoder.decode("", ""), "")
                intentPrivacy.putExtra(StringDecoder.decode("", ""), activity.getString(R.string.web_pp_url))
                intentPrivacy.putExtra(StringDecoder.decode("", ""), false)
                activity.startActivity(intentPrivacy)
                // The analytics event is logged after startActivity returns, on every tap of this
                // item.
                AnalyticsHolder.instance.log(StringDecoder.decode("", ""))
            }
            R.id.tv_remove_ads -> {
                // no action for this item
            }
            R.id.tv_terms_of_use -> {
                val intentUse = Intent(activity, TermsOfUseActivity::class.java)
                // This is built like the privacy intent, but for TermsOfUseActivity and the
                // web_use_privacy address.
                intentUse.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", "") + MyPolicyActivity.getLanguageTag(activity))
                intentUse.putExtra(StringDecoder.decode("", ""), ColorUtils.getColor(activity, R.color.white))
                intentUse.putExtra(StringDecoder.decode("", ""), "")
                intentUse.putExtra(StringDecoder.decode("", ""), activity.getString(R.string.web_use_privacy))
                intentUse.putExtra(StringDecoder.decode("", ""), false)
                activity.startActivity(intentUse)
                AnalyticsHolder.instance.log(StringDecoder.decode("", ""))

            }
        }
    }

}
