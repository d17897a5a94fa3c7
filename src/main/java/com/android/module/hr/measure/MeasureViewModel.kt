/*
 * Holds the state of the heart-rate measuring screen and turns each MeasureEvent into a state
 * change or an effect sent once. getState prefers a state restored from stateStore over a zeroed,
 * unauthorized one. handleEvent sends readings, finger contact and phase outcomes through
 * updateState with copy. Navigation-like events go through emitEffect, and signal-quality flags
 * only collect in qualityHistory. A granted permission resets all measurement values through
 * withPreparingState.
 */
package com.android.module.hr.measure

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.mvi.MviBaseViewModel
import app.mvi.UiState
import app.measure.actions.MeasurePhase
import app.measure.actions.MeasureNewUIState
import app.measure.actions.ResultStatus

class MeasureViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle
) : MviBaseViewModel<MeasureNewUIState, MeasureEvent, MeasureEffect>(application, savedStateHandle) {

    //质量数据集合
    val qualityHistory = ArrayList<Int>()

    override fun getState(): MeasureNewUIState {
        val initialState = MeasureNewUIState(
            MeasurePhase.UNAUTHORIZED, ResultStatus.FINGER_TAP, seconds = 0,
            progress = 0, heartRate = 0, peakList = mutableListOf(), isPause = false
        )
        var state: UiState = initialState
        // Use the stored state when one is available, otherwise the initial one
        try {
            // The initial state is passed to restore; a null value or any throwable raised here
            // keeps the initial state.
            val storedState = stateStore.restore(initialState).stateFlow.value as UiState?
            if (storedState != null) {
                state = storedState
            }
        } catch (e: Throwable) {
        }
        // This cast is outside the try, so a restored UiState of another type would throw
        // ClassCastException here.
        return state as MeasureNewUIState
    }


    fun handleEvent(event: MeasureEvent) {
        when (event) {
            is MeasureEvent.UpdateProgress -> updateState {
                // Percent becomes seconds and the fraction is cut off: 25 gives 15, 33 gives 19
                // rather than 19.8.
                copy(
                    progress = event.progress,
                    seconds = (60f * event.progress / 100).toInt(),
                )
            }

            is MeasureEvent.DataPoorQuality -> {
                // A poor signal is stored as 2, otherwise 4; this list only grows and is not part
                // of the UI state.
                qualityHistory.add(if (event.isPoorSignal) 2 else 4)
            }

            is MeasureEvent.FingerAway -> updateState {
                copy(measuringSubState = ResultStatus.FINGER_AWAY)
            }

            is MeasureEvent.FingerTap -> updateState {
                copy(measuringSubState = ResultStatus.FINGER_TAP)
            }
            is MeasureEvent.HowToMeasure -> emitEffect(MeasureEffect.HowToMeasure)
            is MeasureEvent.MeasureAgainUI -> updateState {
                copy(currentState = MeasurePhase.MEASURE_FAILED)
            }

            is MeasureEvent.MeasureSuccessUI -> updateState {
                // heartRate and peakList are assigned from the current state, so only the phase
                // and progress really change.
                copy(
                    currentState = MeasurePhase.MEASURE_SUCCESS,
                    progress = 100,
                    heartRate = heartRate,
                    peakList = peakList,
                )
            }

            is MeasureEvent.OnDialogShow -> updateState {
                copy(isPause = event.isShow)
            }

            // The phase is set back to unauthorized first, then the UI is told that permission was
            // refused.
            MeasureEvent.PermissionDenied -> {
                updateState {
                    copy(currentState = MeasurePhase.UNAUTHORIZED)
                }
                emitEffect(MeasureEffect.PermissionDenied)
            }

            is MeasureEvent.StartMeasuring -> updateState {
                // The invoked result is cast to MeasureNewUIState; any other type would throw
                // inside updateState.
                app.heartrate.HrCallbacks(this@MeasureViewModel, 3).invoke(this) as MeasureNewUIState
            }

            is MeasureEvent.UpdateHRPeak -> updateState {
                copy(peakList = event.peakList)
            }

            is MeasureEvent.UpdateHeartRate -> updateState {
                copy(heartRate = event.heartRate)
            }

            is MeasureEvent.SeeResults -> emitEffect(MeasureEffect.NavigateToResults)
            MeasureEvent.PermissionGranted -> updateState {
                // Building this state also emits EnterPreparing, so a granted permission always
                // fires that effect.
                withPreparingState(this)
            }

            MeasureEvent.Back -> emitEffect(MeasureEffect.Close)
        }
    }

    /**
     * Run by PermissionGranted. It resets every measurement value and also
     * emits EnterPreparing, so calling it inside updateState fires that effect too.
     */
    fun withPreparingState(state: MeasureNewUIState): MeasureNewUIState {
        emitEffect(MeasureEffect.EnterPreparing)
        // isPause is left unchanged; the phase becomes preparing, finger status goes back to tap,
        // and counters and peaks are cleared.
        return state.copy(
            currentState = MeasurePhase.PREPARING,
            measuringSubState = ResultStatus.FINGER_TAP,
            seconds = 0,
            progress = 0,
            heartRate = 0,
            peakList = mutableListOf()
        )
    }
}
