/*
 * Shows the first-run guide's how-to-measure screen, and the only way off it is the Start button.
 * When the view is set up, it marks the step as shown and applies immersive bars and the screen
 * style. It also reports first-use events on a background coroutine and wires Start to launch a
 * measurement and finish. The binding delegate looks up each required view in turn and throws with
 * the name of the first one missing. onStart reveals and plays the animation after a short delay,
 * and onDestroy cancels it.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild

import strings.StringDecoder
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import viewbinding.ActivityBindingDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import views.ViewFinder
import app.base2.BaseActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import com.android.module.framework.view.ImmersiveView
import com.android.module.framework.view.LottieViewWrapperView
import com.android.module.hr.view.HowToMeasureView
import com.android.module.framework.view.roundview.DJRoundTextView
import databinding.ActivityGuideHowToMeasureBinding
import app.events.EventReporter
import clicks.setOnDebouncedClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import settings.GuideSettings
import style.ScreenStyle
import app.support.SystemBars
import app.heartrate.HrMeasureLauncher

class GuideHowToMeasureActivity : BaseActivity() {

    companion object {
        /** Opens the how-to-measure step of the first-run guide. */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, GuideHowToMeasureActivity::class.java))
        }
    }

    // Binds the views of the layout by hand and names the missing view if one is absent.
    private val binding: ActivityGuideHowToMeasureBinding by ActivityBindingDelegate binder@{ activity: ComponentActivity ->
        val view = ViewFinder.findRootView(activity)
        // id is moved forward before each lookup, so a null result throws with that view's
        // resource name; for example, a missing lottie_view is reported as lottie_view, not
        // btn_start.
        var id = R.id.btn_start
        val btnStart = ViewFinder.findChildViewById<DJRoundTextView>(id, view)
        if (btnStart != null) {
            id = R.id.immersive_view
            // The immersive view is only checked for presence; it is not passed into the binding.
            if (ViewFinder.findChildViewById<ImmersiveView>(id, view) != null) {
                id = R.id.lottie_view
                val lottieView = ViewFinder.findChildViewById<LottieViewWrapperView>(id, view)
                if (lottieView != null) {
                    id = R.id.how_to_measure_view
                    val howToMeasureView = ViewFinder.findChildViewById<HowToMeasureView>(id, view)
                    if (howToMeasureView != null) {
                        // A root that is not a ConstraintLayout fails here with a
                        // ClassCastException instead of the named NullPointerException below.
                        view as ConstraintLayout
                        return@binder ActivityGuideHowToMeasureBinding(btnStart, lottieView, howToMeasureView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(StringDecoder.n("", "") + resourceName)
    }

    override fun getLayoutId() = R.layout.activity_guide_how_to_measure

    override fun initView() {
        // The flag is set first in setup, so it holds even if the user never taps Start.
        GuideSettings.howToMeasureShown = true
        SystemBars.applyImmersiveMode(this)
        ScreenStyle.applyTo(this)

        // Reporting runs on the IO dispatcher so it stays off the main thread, and every call is
        // given the application context.
        lifecycleScope.launch(Dispatchers.IO) {
            val context: Context = this@GuideHowToMeasureActivity
            val applicationContext = context.applicationContext
            EventReporter.sendFirstEvent(applicationContext, StringDecoder.n("", ""))
            val event = StringDecoder.n("", "")
            EventReporter.sendFirstEvent(context.applicationContext, event)
            EventReporter.reportNewUser(context.applicationContext, event)
        }

        val binding = binding
        // Start goes on to the first-run measurement (the measure screens' source 4, "the guide").
        binding.btnStart.setOnDebouncedClickListener(600) { HrMeasureLauncher.launchMeasure(this, 4); finish() }
        // The button's fill is set at runtime through its round delegate to the accent colour.
        val color = ContextCompat.getColor(applicationContext, R.color.colorAccent)
        binding.btnStart.getRoundDelegate().setSolidColor(color)
    }

    /**
     * The empty override does not call super, so Back does nothing.
     */
    override fun onBackPressed() {}

    override fun onStart() {
        super.onStart()
        // The coroutine is tied to the lifecycle, so it is dropped if the activity is destroyed
        // during the 300 ms wait.
        lifecycleScope.launch {
            delay(300)
            // Skips the animation if Start was tapped and finish() called during the delay.
            if (isFinishing) return@launch
            val lottieView = binding.lottieView
            lottieView.visibility = View.VISIBLE
            lottieView.rawAnimFile = R.raw.measurement_started_anim
            lottieView.playAnimation()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops playback so the animation does not keep running once the screen is gone.
        binding.lottieView.cancelAnimation()
    }
}
