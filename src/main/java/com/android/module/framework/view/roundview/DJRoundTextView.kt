/*
 * A text view that hands rounding to a RoundDelegate created from its XML attributes, exposes it
 * through RoundDelegateProvider, and calls updateRound once each layout pass has placed the view.
 */
package com.android.module.framework.view.roundview

import round.RoundDelegate
import round.RoundDelegateProvider
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 圆角TextView
 */
class DJRoundTextView : AppCompatTextView, RoundDelegateProvider {

    private val roundDelegate: RoundDelegate

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        roundDelegate = RoundDelegate(this, attrs)
    }

    override fun getRoundDelegate(): RoundDelegate {
        return roundDelegate
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        roundDelegate.updateRound()
    }
}
