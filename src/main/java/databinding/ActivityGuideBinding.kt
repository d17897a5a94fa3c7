package databinding

import android.widget.ImageView
import android.widget.TextView
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView

/** The views of the first-run guide (activity_guide), bound by hand (guild.BindingInflater). */
class ActivityGuideBinding(
    val ivExpandGuide: TextView,
    val tabLayout: IndicatorView,
    val tvExit: ImageView,
    val tvPopularTitle: TextView,
    val vpGuide: BannerViewPager,
)
