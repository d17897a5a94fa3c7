/*
 * Runs a looping guide animation that fades a pointer in, slides it diagonally across a target
 * area, then plays a fade phase and a reset phase on the layered images. onMeasure records the
 * target area's size, and onSizeChanged uses those numbers to build and start the timeline once
 * the view has a size, unless a set is already started. The listener objects from the guide
 * package receive each frame and the end events. startAnimationDebounced starts the current set
 * again at most once per 100 ms, and detaching cancels everything after dropping the set's
 * listeners.
 */
package com.android.module.hr.view

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.animation.GuideRedrawListener
import com.android.module.hr.R
import databinding.GuideMeasureBinding
import app.guide2.GuideAlphaListener
import app.guide2.GuideEndListener
import app.guide2.GuideEndRestartListener
import app.guide2.GuideFadeListener
import app.guide2.GuideStartCancelListener
import app.guide2.GuideStepAlphaListener
import app.guide2.GuideTranslateXListener
import app.guide2.GuideTranslateYListener
import app.guide2.NoOpAnimatorListener
import logging.Logger

class GuideMeasureView
constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    val binding: GuideMeasureBinding

    // Size of spaceTarget from the last measure pass; the X and Y slides run from 0 to these
    // values, and HowToMeasureView treats a width of 0 as not yet measured.
    var guideWidth = 0f
    var guideHeight = 0f
    // Wall-clock time of the last run accepted by startAnimationDebounced; 0 means none yet, which
    // always lets the first call through.
    var time:Long=0L
    // Replaced by a new set each time onSizeChanged builds the timeline, so callers must read this
    // field fresh rather than keep an old reference.
    var animatorSet = AnimatorSet()
    val pulseAnimator: ValueAnimator

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.guide_measure, this, false)
        addView(root)

        binding = GuideMeasureBinding.bind(root)
        animatorSet = AnimatorSet()
        // Goes 0 to 1 to 0 every 600 ms and repeats forever; it is cancelled on detach.
        pulseAnimator = ValueAnimator.ofFloat(0f, 1f, 0f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener(GuideStepAlphaListener(this@GuideMeasureView))
            duration = 600
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pulseAnimator.cancel()
        // Listeners are removed before cancel because AnimatorSet.cancel notifies
        // onAnimationCancel and onAnimationEnd, which would otherwise reach the end listeners
        // while the view is leaving the window.
        animatorSet.removeAllListeners()
        animatorSet.cancel()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // onMeasure runs before the layout pass that triggers onSizeChanged, so these values are
        // ready when the timeline is built.
        guideWidth = binding.spaceTarget.measuredWidth.toFloat()
        guideHeight = binding.spaceTarget.measuredHeight.toFloat()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A started set is left alone, so a size change mid-run keeps the old travel distances;
        // otherwise the old set is dropped without firing its listeners and a fresh one is built
        // from the current guideWidth and guideHeight.
        if (!animatorSet.isStarted) {
            resetViews()
            animatorSet.removeAllListeners()
            animatorSet.cancel()
            val alphaAnimation = ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener(GuideAlphaListener(this@GuideMeasureView))
                duration = 300
            }
            val xAnimation = ValueAnimator.ofFloat(0f, guideWidth).apply {
                addUpdateListener(GuideTranslateXListener(this@GuideMeasureView))
                duration = 1000
            }
            val yAnimation = ValueAnimator.ofFloat(0f, guideHeight).apply {
                addUpdateListener(GuideTranslateYListener(this@GuideMeasureView))
                duration = 1000
                addListener(GuideEndRestartListener(this@GuideMeasureView))
            }
            // Four keyframes 0, 1, 1, 1 spread over 3000 ms reach 1 after the first third (1000
            // ms) and hold there.
            val fadeAnimation = ValueAnimator.ofFloat(0f, 1f, 1f, 1f).apply {
                startDelay = 600
                duration = 3000
                addListener(NoOpAnimatorListener())
                addUpdateListener(GuideFadeListener(this@GuideMeasureView))
            }
            val resetAnimation = ValueAnimator.ofFloat(1f, 0f).apply {
                startDelay = 3000
                duration = 300
                addUpdateListener(GuideRedrawListener(this@GuideMeasureView, 1))
                addListener(
                    GuideStartCancelListener(this@GuideMeasureView)
                )
            }
            // Timeline: alpha for 300 ms, then X and Y together for 1000 ms, then fade after a 600
            // ms delay for 3000 ms, then reset after a 3000 ms delay for 300 ms, 8200 ms in total.
            animatorSet = AnimatorSet().apply {
                addListener(GuideEndListener(this@GuideMeasureView))
                play(alphaAnimation)
                play(xAnimation).with(yAnimation).after(alphaAnimation)
                play(fadeAnimation).after(yAnimation)
                play(resetAnimation).after(fadeAnimation)
                start()
            }
        }
    }

    // Puts the pointer at its origin and fully transparent, leaves only the base image opaque, and
    // hides the active image, the overlay and the Lottie view.
    fun resetViews() {
        binding.ivPointer.translationX = DEFAULT_VALUE.toFloat()
        binding.ivPointer.translationY = DEFAULT_VALUE.toFloat()
        binding.ivPointer.alpha = DEFAULT_VALUE.toFloat()
        binding.ivBase.alpha = 1f
        binding.ivActive.alpha = DEFAULT_VALUE.toFloat()
        binding.ivOverlay.alpha = DEFAULT_VALUE.toFloat()
        binding.lottieView.visibility = GONE
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Skips the call if the last accepted one was under 100 ms ago; otherwise it resets the
         * views both before start and after it returns, so they are left in the reset state once
         * start has run.
         */
        @JvmStatic
        fun startAnimationDebounced(view: GuideMeasureView) = with(view) {
            //第一次一定让执行动画
            if (time == 0L||(System.currentTimeMillis()-time)>=100L) {
                time = System.currentTimeMillis()
                Logger.log( "doOnEnd")
                this.resetViews()
                animatorSet.start()
                this.resetViews()
            }
        }
    }


}
