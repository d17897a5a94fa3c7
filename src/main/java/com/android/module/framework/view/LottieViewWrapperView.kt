package com.android.module.framework.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.RawRes
import com.android.module.framework.R
import databinding.LottieBinding

/**
 * Both the default style attribute and the default style resource are 0, so no default style is
 * applied.
 */
class LottieViewWrapperView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, DEFAULT_VALUE, DEFAULT_VALUE) {

    /**
     * 设置动画开始回调
     */
    var doOnAnimStart: (() -> Unit)? = null

    /**
     * 设置动画结束回调
     */
    var doOnAnimEnd: (() -> Unit)? = null

    @SuppressLint("ResourceType")
    @RawRes
    var rawAnimFile: Int = R.raw.record_frame

    /**
     * Inflated and attached to this layout on first use rather than in the constructor.
     */
    private val binding by lazy { LottieBinding.inflate(LayoutInflater.from(context), this, true) }

    /**
     * 播放动画
     * @param repeatForever 是否无限重复播放, 默认不重复
     * @param repeatCount 动画重复次数, 当 repeatForever 为 false 时有效
     */
    fun playAnimation(repeatForever: Boolean = false, repeatCount: Int? = null) {

        binding.lottieView.apply {
            // repeatForever takes precedence and repeatCount is then ignored; with neither set,
            // the view's current repeat settings are kept.
            if(repeatForever) {
                loop(repeatForever)
            } else if(repeatCount != null) {
                this.repeatCount = repeatCount
            }
            // rawAnimFile is read on every call, so a change takes effect on the next play.
            setAnimation(rawAnimFile)
            // The callbacks read doOnAnimStart and doOnAnimEnd when each event fires, so the
            // values current at that moment are used. The previous play's listener is removed
            // first, so each event runs the callbacks once.
            removeAllAnimatorListeners()
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    doOnAnimStart?.invoke()
                }

                override fun onAnimationEnd(animation: Animator) {
                    doOnAnimEnd?.invoke()
                }
            })
            playAnimation()
        }

    }

    /**
     * 停止动画
     */
    fun cancelAnimation() {
        binding.lottieView.cancelAnimation()
    }

    /**
     * When a LottieAnimationView is detached from the window, go ahead and cancel its animation.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }

    companion object {

        const val DEFAULT_VALUE = 0

    }

}
