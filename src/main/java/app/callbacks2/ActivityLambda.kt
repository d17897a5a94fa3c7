/*
 * Reacts to an outcome on a FragmentActivity according to kind. Kind 0 turns a rewarded-ad error
 * code into a fallback ad or a failure toast, and any other kind sends the user to the app
 * settings.
 */
package app.callbacks2

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.ads5.IntRewardAd
import app.permission.CameraPermissionHelper
import com.android.module.framework.R
import com.android.module.hr.GuidePermissionActivity

/**
 * kind == 0 -> handles the error code of the rewarded ad request
 * other kinds -> opens the app settings from [GuidePermissionActivity] and closes it
 */
class ActivityLambda(
    val activity: FragmentActivity,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                // The value must be an Int, and codes other than 0 and 1 do nothing.
                when (it as Int) {
                    0 -> {
                        IntRewardAd.Companion.instance.showFallback(activity)
                    }

                    1 -> {
                        // A result that arrives once the activity is finishing or destroyed shows
                        // no toast.
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            Toast.makeText(
                                activity,
                                R.string.str_setting_ad_free_fail,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }

            else -> {
                // This branch requires a GuidePermissionActivity, and any other activity type
                // throws ClassCastException.
                val activity = activity as GuidePermissionActivity
                CameraPermissionHelper.instance.openAppSettings(activity)
                activity.finish()
            }
        }
    }
}
