/*
 * Inflates the reward-ad layout into itself and keeps its blurry background view styled.
 * refreshFrame runs after the first layout and again, posted, after each scroll change in the view
 * tree. Each refresh shows the blurry view and hides the cover image. The first time the frame is
 * fully visible vertically, it hooks the blurry view's draw-end callback so the listener gets
 * onVisibilityChanged(true) once. Style fields are written, and a redraw requested, only when they
 * differ from the wanted values.
 */
package com.android.module.framework.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.android.module.framework.R
import databinding.LayoutRewardAdBinding
import androidx.core.view.doOnLayout

class RewardAdFrameView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    interface AdFrameListener {
        fun onAdShow()

        fun onAdHide()

        fun onVisibilityChanged(visible: Boolean)
    }

    val binding: LayoutRewardAdBinding
    /**
     * Assigned once in init and kept so the same instance can be removed on detach and added again
     * on attach.
     */
    private val scrollListener: ViewTreeObserver.OnScrollChangedListener?
    var adFrameListener: AdFrameListener? = null

    /**
     * Set on the first refresh where the frame is fully visible and never reset, so the draw-end
     * hook is installed at most once per instance.
     */
    private var drawEndHooked = false

    var allViewResponse = false

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_reward_ad, this, false)
        addView(rootView)
        binding = LayoutRewardAdBinding.bind(rootView)

        // Waits for layout so that height and the visible rect used by refreshFrame hold real
        // sizes.
        binding.root.doOnLayout {
            refreshFrame()
        }

        scrollListener = ViewTreeObserver.OnScrollChangedListener {
            // Posting defers the refresh to after the current scroll dispatch, when positions are
            // settled.
            post { refreshFrame() }
        }
        viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-adds the listener after a detach; removing first keeps a single registration.
        scrollListener?.let {
            viewTreeObserver.removeOnScrollChangedListener(it)
            viewTreeObserver.addOnScrollChangedListener(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scrollListener?.let {
            viewTreeObserver.removeOnScrollChangedListener(it)
        }
    }

    fun refreshFrame() {
        binding.blurryView.isVisible = true
        binding.coverImageView.isVisible = false

        val context = context ?: return

        val visibleRect = Rect()
        // Counts as visible only when some part is on screen and the visible height equals the
        // full height; for example, height 300 with 120 scrolled off gives 180, which is not 300,
        // so the result is false.
        val visible = getLocalVisibleRect(visibleRect) && visibleRect.height() == height
        if (visible && !drawEndHooked) {
            drawEndHooked = true
            // The callback clears itself before posting, so the listener fires once even though
            // ShapeBlurryView schedules onDrawEnd after every draw.
            binding.blurryView.onDrawEnd = {
                binding.blurryView.onDrawEnd = null

                post {
                    adFrameListener?.onVisibilityChanged(true)
                }
            }
        }

        // Four zero values, compared element by element with the blurry view's t array below.
        val radi = FloatArray(4)
        radi[0] = 0.0f
        radi[1] = 0.0f
        radi[2] = 0.0f
        radi[3] = 0.0f

        val blurredColor = ColorStateList.valueOf(ContextCompat.getColor(context.applicationContext, R.color.color_primary))
        val color = blurredColor ?: ColorStateList.valueOf(Color.WHITE)

        // Apply the style of the blurry background, redrawing only when something changed
        var invalidate = false
        if (binding.blurryView.o != 0) {
            binding.blurryView.o = 0
            invalidate = true
        }

        // A changed color also sets x's color for the view's current drawable state, with white as
        // the fallback; a redraw is requested only when y is above zero.
        if (binding.blurryView.z != color) {
            binding.blurryView.z = color
            binding.blurryView.x.color = color.getColorForState(binding.blurryView.state, Color.WHITE)
            if (binding.blurryView.y > 0f) {
                invalidate = true
            }
        }

        // If any of the four values differs, all four are copied and a() is called before the
        // redraw.
        if (binding.blurryView.t[0] != radi[0] || binding.blurryView.t[1] != radi[1] || binding.blurryView.t[2] != radi[2] || binding.blurryView.t[3] != radi[3]) {
            binding.blurryView.t[0] = radi[0]
            binding.blurryView.t[1] = radi[1]
            binding.blurryView.t[3] = radi[3]
            binding.blurryView.t[2] = radi[2]
            binding.blurryView.a()

            invalidate = true
        }

        // Changing d to 20 also sets f to true.
        if (binding.blurryView.d != 20f) {
            binding.blurryView.d = 20f
            binding.blurryView.f = true
            invalidate = true
        }

        // One invalidate covers every change made above.
        if (invalidate) {
            binding.blurryView.invalidate()
        }
    }

}
