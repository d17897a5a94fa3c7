package settings

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.rate.ShowRateDialogCoroutine
import app.util.AppContextProvider
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.MyPolicyActivity
import com.android.module.framework.ui.FeedbackActivity
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Rating: two stars lead to the feedback page with the rating, five stars through the review flow to the store. */
@RunWith(RobolectricTestRunner::class)
class RateFlowTest {

    private fun rate(host: MyPolicyActivity, star: Int): Intent? {
        host.lifecycleScope.launch { ShowRateDialogCoroutine(host)(this) }
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        dialog.findViewById<View>(star).performClick()
        dialog.findViewById<View>(R.id.actionButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(host).nextStartedActivity
    }

    @Test
    fun lowRatingOpensFeedbackAndTopRatingTheStore() {
        // What the app's start (BaseApplication / App, pending) sets for code without a context.
        AppContextProvider.application = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(MyPolicyActivity::class.java).setup().get()

        val feedback = rate(host, R.id.star2)!!
        assertEquals(FeedbackActivity::class.java.name, feedback.component?.className)
        assertEquals(2, feedback.getIntExtra("subData", 0))

        val store = rate(host, R.id.star5)!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + host.packageName, store.dataString)
    }
}
