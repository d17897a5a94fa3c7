/*
 * Effects the measure view model emits once for the UI to act on, such as navigation, closing,
 * explaining how to measure and permission handling.
 */
package com.android.module.hr.measure

import app.mvi.Effect

sealed class MeasureEffect : Effect {
    data object HowToMeasure : MeasureEffect()
    data object StartMeasuring : MeasureEffect()
    data object PermissionDenied : MeasureEffect()
    data object Close : MeasureEffect()
    data object NavigateToResults : MeasureEffect()

    /**
     * Emitted by withPreparingState, so it fires whenever a granted permission moves the screen
     * into the preparing phase.
     */
    data object EnterPreparing : MeasureEffect()
}
