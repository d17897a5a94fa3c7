/*
 * Hosts the how-to-measure tips and one of two guide animations, chosen once at construction from
 * the remote "measure_type" value: 1 selects the Lottie container, anything else the
 * GuideMeasureView. playGuideAnimation is the entry point that starts whichever one is shown.
 */
package com.android.module.hr.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleObserver
import com.android.module.hr.R
import compat.ColorUtils
import app.config.AdConfig2
import databinding.HowToMeasureBinding
import app.guide2.GuideEndResetListener
import logging.Logger
import res.ResourceCache
import util.applyBoldSpans

class HowToMeasureView constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0, 0), LifecycleObserver {

    internal val binding: HowToMeasureBinding
    /**
     * Fixed for the view's lifetime; true only when measure_type parses to exactly 1.
     */
    internal val useNewMeasure: Boolean

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.how_to_measure, this, false)
        addView(root)
        binding = HowToMeasureBinding.bind(root)
        var typeText = "0"
        try {
            // An empty value falls back to "0", and any exception from the config read leaves "0"
            // in place.
            typeText = AdConfig2.getString("measure_type", typeText).ifEmpty { typeText }
        } catch (e: Exception) {
            // 读取失败时使用默认值
        }
        // Non-numeric text such as "abc" is logged and becomes 0, so the older guide is shown; "1"
        // shows the Lottie container and "2" the guide view.
        val type = try {
            typeText.toInt()
        } catch (e: Exception) {
            Logger.log("getMeasureType error $e")
            0
        }
        useNewMeasure = type == 1
        binding.guideMeasureView.isVisible = !useNewMeasure
        binding.lottieContainer.isVisible = useNewMeasure

        val raw = context.getString(R.string.how_to_measure_tips)
        val highlightColor = ColorUtils.getColor(context, R.color.colorPrimary)
        val highlightFont = ResourceCache.getFont(
            R.font.arial_mt, context
        )
        // The tips string gets bold spans in the primary color and the arial_mt font through
        // applyBoldSpans.
        val text = raw.applyBoldSpans(highlightColor, highlightFont, 4)
        binding.tvTips.text = text
    }

    // 提供外部调用入口
    fun playGuideAnimation() {
        // For the older guide nothing happens until guideWidth is non-zero, that is until the
        // guide view has been measured. A paused set resumes, and a set that is not started is
        // reset and has its listeners, including the GuideEndListener added in onSizeChanged,
        // replaced by a single GuideEndResetListener before it starts. A running set is left as
        // is.
        if (useNewMeasure) {
            binding.lottieView.playAnimation()
        } else {
            with(binding.guideMeasureView) {
                if (guideWidth != 0f) {
                    if (animatorSet.isPaused) {
                        animatorSet.resume()
                    } else if (!animatorSet.isStarted) {
                        this.resetViews()
                        animatorSet.removeAllListeners()
                        animatorSet.addListener(
                            GuideEndResetListener(
                                this
                            )
                        )
                        animatorSet.start()
                    }
                }
            }
        }
    }

}
