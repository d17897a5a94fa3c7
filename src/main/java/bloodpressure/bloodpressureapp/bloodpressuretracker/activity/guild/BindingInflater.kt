/*
 * Builds an ActivityGuideBinding from a ComponentActivity by looking up each required child view
 * of the activity's root view, one id after another. Each lookup runs only if the one before it
 * found a view, and the id under test is always held in num. The first lookup that returns null
 * stops the chain, and the exception then names that id's resource. Five of the found views go
 * into the binding; the Barrier, Space and two AppCompatTextView lookups only have to exist.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild

import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout


import bloodpressure.bloodpressureapp.bloodpressuretracker.R

import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView

import databinding.ActivityGuideBinding

import androidx.activity.ComponentActivity

import kotlin.jvm.internal.Lambda

import strings.StringDecoder

import views.ViewFinder

/**
 * The Int passed in goes straight to Lambda, and invoke ignores it.
 */
class BindingInflater(i: Int) : Lambda<ActivityGuideBinding>(i), (ComponentActivity) -> ActivityGuideBinding {

    override fun invoke(activity: ComponentActivity): ActivityGuideBinding {
        val view = ViewFinder.findRootView(activity)

        var num = R.id.guide_slider_indicator
        // A view whose type differs from the cast target throws ClassCastException here rather
        // than being reported as missing.
        if (ViewFinder.findChildView(num, view) as Barrier? != null) {
            num = R.id.iv_expand_guide
            val ivExpandGuide = ViewFinder.findChildView(num, view) as TextView?

            if (ivExpandGuide != null) {
                num = R.id.tab_layout
                val tabLayout = ViewFinder.findChildView(num, view) as IndicatorView?

                if (tabLayout != null) {
                    num = R.id.tv_exit
                    val tvExit = ViewFinder.findChildView(num, view) as ImageView?

                    if (tvExit != null) {
                        // The root view must be a ConstraintLayout, or this cast throws before the
                        // remaining lookups run.
                        view as ConstraintLayout
                        num = R.id.ivGuideNextItem

                        if (ViewFinder.findChildView(num, view) as Space? != null) {
                            num = R.id.tvPopularTitle
                            val tvPopularTitle = ViewFinder.findChildView(num, view) as TextView?

                            if (tvPopularTitle != null) {
                                num = R.id.tv_action_exit

                                if (ViewFinder.findChildView(num, view) as AppCompatTextView? != null) {
                                    num = R.id.tv_action_extra

                                    if (ViewFinder.findChildView(num, view) as AppCompatTextView? != null) {
                                        num = R.id.vp_guide
                                        val vpGuide = ViewFinder.findChildView(num, view) as BannerViewPager?

                                        if (vpGuide != null) {
                                            return ActivityGuideBinding(
                                                ivExpandGuide,
                                                tabLayout,
                                                tvExit,
                                                tvPopularTitle,
                                                vpGuide)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // num still holds the id of the failed lookup, so the message names the first missing
        // view. getResourceName throws Resources.NotFoundException if that id has no resource.
        val resourceName = view.resources.getResourceName(num)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)

    }

}
