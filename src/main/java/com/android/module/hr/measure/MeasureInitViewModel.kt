package com.android.module.hr.measure

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.mvi.MviBaseViewModel
import app.measure.actions.MeasureNewUITestState

class MeasureInitViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle
) : MviBaseViewModel(application, savedStateHandle){

    /**
     * Starts with all three counters at zero and a fixed list of four labels.
     */
    override fun getState() = MeasureNewUITestState( 0, 0, 0,
        listOf("未授权", "准备态", "测量态", "成功态"))
}
