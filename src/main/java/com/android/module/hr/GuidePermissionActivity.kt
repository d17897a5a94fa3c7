/*
 * Shows a permission guide: an auto-playing pager of page layouts with an indicator, a step number
 * and an HTML tip. At startup it checks a fragment of the app signature and calls
 * SignatureChecker.fail on a mismatch or on any error. initView runs that check first, then sets
 * the title for page 0, sizes the indicator from pages and configures the pager. The pager's
 * adapter inflates each page layout into a frame. GuidePageChangeListener and GuideCloseListener
 * both receive this activity, and onRestart returns the pager and indicator to page 0.
 */
package com.android.module.hr

import android.annotation.SuppressLint
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import app.base2.BaseActivity
import app.measure.GuideCloseListener
import app.measure.GuidePageChangeListener
import app.screen.ScreenSetup
import signature.SignatureCheck as SignatureChecker
import app.viewext.LayoutAnimator
import app.viewext.singleClick
import by.kirich1409.viewbindingdelegate.viewBinding
import com.android.module.hr.databinding.ActivityGuidePermissionBinding
import ud.b_2
import ud.c_2

class GuidePermissionActivity : BaseActivity() {

    internal val binding by viewBinding(ActivityGuidePermissionBinding::bind)

    /**
     * Layout ids of the guide pages, built on first use with no locking, so only one thread should
     * touch them. The list size drives the indicator count and the off-screen limit.
     */
    internal val pages = lazy(LazyThreadSafetyMode.NONE) {
        listOf<Int>(
            R.layout.activity_guide_permission_page1
        )
    }

    /**
     * Flipped on each click of view1. It is internal, so other classes in the module can read it.
     */
    internal var skipVisible = true

    override fun getLayoutId() = R.layout.activity_guide_permission

    @SuppressLint("BannedMethodUsed")
    override fun initView() {

        ScreenSetup.init(this)

        // compares a fragment of the signing signature with the expected value
        try {
            // Takes the 31 characters at indexes 1031 to 1061. A shorter signature throws, and the
            // catch treats that as a failure.
            val dv = SignatureChecker.getSignature(this).substring(1031, 1062)
            val sz = "5df400c8f8e228283afa1ade992d250"
            // The parity of the current time in milliseconds picks one of two comparisons.
            if (System.currentTimeMillis() % 2 == 0L) {
                val dv1 = dv.toByteArray()
                val sz1 = sz.toByteArray()
                // Compares only a prefix: bytes 0 through a random bound. With a 31-byte fragment,
                // nextInt(0, 15) gives a bound from 0 to 14, so between 1 and 15 bytes are
                // checked.
                if (!(0..SignatureChecker.random.nextInt(0, dv1.size / 2)).all { dv1[it] == sz1[it] }) {
                    SignatureChecker.fail()
                }
            } else {
                // This branch needs the whole fragment to match byte for byte.
                if (!sz.toByteArray().contentEquals(dv.toByteArray())) {
                    SignatureChecker.fail()
                }
            }
        } catch (ex: Exception) {
            // Catches exceptions from getSignature, from substring and from both comparisons, and
            // each one ends in fail.
            ex.printStackTrace()
            SignatureChecker.fail()
        }


        // Fills the step number and tip for page 0 before the pager starts.
        updateTitle(0)
        binding.indicator.initIndicatorCount(pages.value.size)
        binding.layer.setOnClickListener(GuideCloseListener(this))
        binding.view1.singleClick {
            skipVisible = !skipVisible
        }

        binding.pager.apply {
            i(true)
            setAutoPlay(true)
                .setInterval(2000)
                .setOffScreenPageLimit(pages.value.size - 1)
                .setIndicatorVisibility(View.GONE)
            // The pager is added as an observer of this activity's lifecycle.
            lifecycle.addObserver(this)
            registerOnPageChangeCallback(GuidePageChangeListener(this@GuidePermissionActivity))
            adapter = PermissionPageAdapter()
            // Runs after the adapter is set and passes the page layout ids as the items.
            create(pages.value)
        }
    }

    override fun onResume() {
        super.onResume()
        LayoutAnimator.animate(binding.layout, false)
    }


    /**
     * The index is zero-based: the view shows index + 1, and any index other than 0 or 1 gets the
     * third tip. For example, index 2 shows 3 with tip 3.
     */
    fun updateTitle(index: Int) {
        binding.view2.text = (index + 1).toString()
        binding.view3.text = when(index) {
            0 -> Html.fromHtml(getString(R.string.guide_permission_tip_1))
            1 -> Html.fromHtml(getString(R.string.guide_permission_tip_2))
            else -> Html.fromHtml(getString(R.string.guide_permission_tip_3))
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Each time the activity comes back from being stopped, this returns pager and indicator
        // to the first page without animation.
        binding.pager.setCurrentItem(0,false)
        binding.indicator.setCurrentItem(0)
    }


    /**
     * Declared inner so it can use the activity's layoutInflater.
     */
    inner class PermissionPageAdapter : b_2<Int>() {

        override fun e(): Int = R.layout.activity_guide_permission_empty

        override fun d(holder: c_2, item: Int, position: Int) {

            // removeAllViews stops a holder that is bound again from stacking page views. The item
            // is a layout id, inflated against the frame without being attached, then added.
            holder.findViewById<FrameLayout>(R.id.frame).run {
                removeAllViews()
                addView(layoutInflater.inflate(item, this, false))
            }
        }
    }

    companion object {
        /** The delegated properties, as Java callers read them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<*>> = arrayOf()
    }
}
