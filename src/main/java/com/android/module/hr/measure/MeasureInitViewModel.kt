/*
 * A view model whose starting state is a MeasureNewUITestState with zeroed counters and progress.
 * It carries four phase labels as text: unauthorized, preparing, measuring and success.
 */
package com.android.module.hr.measure

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.mvi.Effect
import app.mvi.MviBaseViewModel
import app.measure.actions.MeasureNewUITestState

class MeasureInitViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle
) : MviBaseViewModel<MeasureNewUITestState, Any, Effect>(application, savedStateHandle){

    override fun getState() = MeasureNewUITestState( 0, 0, progress = 0,
        textList = mutableListOf("未授权", "准备态", "测量态", "成功态"))
}
