/*
 * Acts as a two-argument callback for either the add-record screen or the measure screen's
 * composable content. Kind 0 receives a note list, stores it as both the current and the saved
 * list, and sets the edit flag from a change check. Any other kind runs a composition body that
 * remembers an event handler, a dispatch forwarder and an action handler. It then observes
 * view-model events and renders the measure screen from the collected UI state. When the
 * composer's check fails, the body is skipped.
 */
package app.ui.actions

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPAddRecordActivity
import com.android.module.hr.measure.MeasureActivity
import com.android.module.hr.measure.MeasureViewModel
import effects.EventEffects
import measurescreen.MeasureScreens
import measureui.MeasureActionHandler
import measureui.MeasureUiState
import records.RecordChangeUtils

class MeasureListFunction2(@JvmField val target: k.d_2, @JvmField val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as Boolean
                val list = p2 as List<*>
                val activity = target as BPAddRecordActivity
                activity.noteList = list
                activity.savedNoteList = list
                // isEdit follows RecordChangeUtils.isChanged on the new list, so receiving a list
                // does not by itself mark the record as edited.
                activity.isEdit = RecordChangeUtils.isChanged(list)
            }
            else -> {
                val composer = p1 as T.k_2
                val changed = p2 as Int
                // changed packs flags in its low bits: bit 0 is passed as the first argument and
                // (changed and 3) != 2 as the second, so changed = 2 gives (0, false) while
                // changed = 3 gives (1, true).
                if (composer.C(changed and 1, (changed and 3) != 2)) {
                    val screen = target as MeasureActivity
                    val viewModel = screen.viewModel
                    // Remembered values are rebuilt only when their key changes
                    val screenChanged = composer.m(screen)
                    var eventHandler = composer.f()
                    val empty = T.k_2.a_2.a
                    // A slot holding the empty marker means nothing was stored yet, so the handler
                    // is also created on the first pass, not only when screen changes.
                    if (screenChanged || eventHandler === empty) {
                        eventHandler = MeasureActivity.MeasureEventHandler(screen, null)
                        composer.E(eventHandler)
                    }
                    EventEffects.observe(viewModel, null, eventHandler as (Any?, Any?) -> Any?, composer, 0)
                    // The cast assumes the state's current value is always a MeasureUiState.
                    val value = T.n1_2.a(screen.viewModel.uiState, composer, 0).value as MeasureUiState
                    val forwardTo = screen.viewModel
                    val viewModelChanged = composer.m(forwardTo)
                    var dispatch = composer.f()
                    if (viewModelChanged || dispatch === empty) {
                        // The forwarder takes the view model as its receiver and names
                        // MeasureViewModel.dispatch by method name and JVM signature.
                        dispatch = MeasureActivity.ViewModelActionForwarder(
                            1, forwardTo, MeasureViewModel::class.java, "dispatch",
                            "dispatch(Lcom/android/module/hr/measure/MeasureNewUIEvent;)V", 0
                        )
                        composer.E(dispatch)
                    }
                    val onEvent = dispatch as (Any?) -> Any?
                    val handlerChanged = composer.m(screen)
                    var actionHandler = composer.f()
                    if (handlerChanged || actionHandler === empty) {
                        actionHandler = MeasureActionHandler(screen)
                        composer.E(actionHandler)
                    }
                    MeasureScreens.screen(value, onEvent, actionHandler as (Any?, Any?) -> Any?, composer, 0)
                } else {
                    // Reached when the composer's check returns false, and the whole body above is
                    // skipped.
                    composer.x()
                }
            }
        }
        return Unit
    }
}
