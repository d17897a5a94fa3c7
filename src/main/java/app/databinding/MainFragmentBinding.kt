package app.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import com.airbnb.lottie.LottieAnimationView
import com.android.module.framework.view.LottieViewWrapperView

/**
 * The views of MainFragment's layout (fragment_main) that the main screen works with, as
 * MainFragment finds them: the tab container, the guide step 2 group and its mask, the AI doctor
 * button, the hand animation, the included guide bubble, the title and the action view.
 */
class MainFragmentBinding(
    val container: FrameLayout,
    val groupGuideStep2: Group,
    val lottieView: LottieAnimationView,
    val vMaskGuideStep2: View,
    val handAnimView: LottieViewWrapperView,
    val layoutGuide: IncludeGuideBinding,
    val titleText: AppCompatTextView,
    val actionView: View,
)
