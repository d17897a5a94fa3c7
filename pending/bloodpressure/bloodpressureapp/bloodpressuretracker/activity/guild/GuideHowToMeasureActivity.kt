package bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild

import strings.StringDecoder as l_2
import android.content.Context
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.property.a_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import com.android.module.framework.view.ImmersiveView
import com.android.module.framework.view.LottieViewWrapperView
import com.android.module.hr.view.HowToMeasureView
import com.kproduce.roundcorners.RoundTextView
import databinding.ActivityGuideHowToMeasureBinding
import event.EventLogger
import ext.clickDebounce
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import settings.GuideSettings
import style.ScreenStyle
import ui.WindowStyle
import util.ViewUtils

class GuideHowToMeasureActivity : BaseActivity() {

    companion object

    // Binds the views of the layout by hand and names the missing view if one is absent.
    private val binding: ActivityGuideHowToMeasureBinding by a_2 binder@{ activity: ComponentActivity ->
        val view = ViewUtils.findRootView(activity)
        var id = R.id.btn_start
        val btnStart = ViewBindings.findChildViewById<RoundTextView>(view, id)
        if (btnStart != null) {
            id = R.id.immersive_view
            if (ViewBindings.findChildViewById<ImmersiveView>(view, id) != null) {
                id = R.id.lottie_view
                val lottieView = ViewBindings.findChildViewById<LottieViewWrapperView>(view, id)
                if (lottieView != null) {
                    id = R.id.how_to_measure_view
                    val howToMeasureView = ViewBindings.findChildViewById<HowToMeasureView>(view, id)
                    if (howToMeasureView != null) {
                        view as ConstraintLayout
                        return@binder ActivityGuideHowToMeasureBinding(btnStart, lottieView, howToMeasureView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(l_2.n("", "").concat(resourceName))
    }

    override fun getLayoutId() = R.layout.activity_guide_how_to_measure

    override fun initView() {
        GuideSettings.howToMeasureShown = true
        WindowStyle.applyTo(this)
        ScreenStyle.applyTo(this)

        lifecycleScope.launch(Dispatchers.IO) {
            val context: Context = this@GuideHowToMeasureActivity
            val applicationContext = context.applicationContext
            EventLogger.log(applicationContext, l_2.n("", ""))
            val event = l_2.n("", "")
            EventLogger.log(context.applicationContext, event)
            EventLogger.report(context.applicationContext, event)
        }

        val binding = binding
        binding.btnStart.clickDebounce(600) { finish() }
        val color = ContextCompat.getColor(applicationContext, R.color.colorAccent)
        binding.howToMeasureView.binding.contentLayout.measureButton.roundView.getRoundDelegate().setSolidColor(color)
    }

    override fun onBackPressed() {}

    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            delay(300)
            if (isFinishing) return@launch
            val lottieView = binding.lottieView
            lottieView.visibility = View.VISIBLE
            lottieView.setRawAnimFile(R.raw.measurement_started_anim)
            LottieViewWrapperView.playAnimation(lottieView, 2)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.lottieView.cancelAnimation()
    }
}
