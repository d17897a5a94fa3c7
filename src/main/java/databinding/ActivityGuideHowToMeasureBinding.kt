package databinding

import com.android.module.framework.view.LottieViewWrapperView
import com.android.module.framework.view.roundview.DJRoundTextView
import com.android.module.hr.view.HowToMeasureView

/** The views of the guide's how-to-measure step (activity_guide_how_to_measure), bound by hand. */
class ActivityGuideHowToMeasureBinding(
    val btnStart: DJRoundTextView,
    val lottieView: LottieViewWrapperView,
    val howToMeasureView: HowToMeasureView,
)
