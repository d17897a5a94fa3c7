/*
 * A plain View that hands rounding to a RoundDelegate, exposes it through RoundDelegateProvider,
 * and calls updateRound after each layout pass.
 */
package com.android.module.framework.view.roundview

import round.RoundDelegate
import round.RoundDelegateProvider
import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * 圆角View
 */
class DJRoundView : View, RoundDelegateProvider {

    private val roundDelegate: RoundDelegate

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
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
