/*
 * Inputs that the measure screen sends to MeasureViewModel.handleEvent: user actions, permission
 * results, finger contact, phase outcomes and live readings. Each event updates MeasureNewUIState,
 * adds to qualityHistory, or becomes a MeasureEffect. HowToMeasure, SeeResults and Back only
 * produce effects.
 */
package com.android.module.hr.measure

sealed class MeasureEvent {
    data object HowToMeasure : MeasureEvent()
    data object StartMeasuring : MeasureEvent()
    data object PermissionDenied : MeasureEvent()
    data object PermissionGranted : MeasureEvent()
    data object Back : MeasureEvent()
    data object SeeResults : MeasureEvent()
    /**
     * Progress is a percentage, and handleEvent also derives elapsed seconds from it over 60
     * seconds: 50 gives 30.
     */
    data class UpdateProgress(val progress: Int) : MeasureEvent()


    /**
     * Sets the measuring sub-state to FINGER_AWAY; FingerTap sets it back.
     */
    data object FingerAway : MeasureEvent()

    data object FingerTap : MeasureEvent()

    /**
     * Moves to the success phase and sets progress to 100, keeping the heart rate and peaks
     * already in state.
     */
    data object MeasureSuccessUI : MeasureEvent()

    /**
     * 测量异常UI
     */
    data object MeasureAgainUI : MeasureEvent()
    /**
     * Replaces the stored peak list as a whole instead of appending to it.
     */
    data class UpdateHRPeak(val peakList: ArrayList<Long>) : MeasureEvent()

    data class UpdateHeartRate(val heartRate: Int) : MeasureEvent()

    //信号差标志位
    data class DataPoorQuality(val isPoorSignal: Boolean) : MeasureEvent()


    //发送弹窗出现标志位
    data class OnDialogShow(val isShow: Boolean) : MeasureEvent()
}
