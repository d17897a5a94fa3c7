package app.mvi

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Base of the MVI view models: the screen's state starts from [getState] (or the copy kept in the
 * [SavedStateHandle]), changes through [updateState] and is read from [state]; one-off effects go
 * out through [emitEffect] and are consumed once from [effect].
 */
abstract class MviBaseViewModel<STATE : UiState, EVENT, EFFECT : Effect>(
    application: Application,
    val savedStateHandle: SavedStateHandle
) : AndroidViewModel(application), Store<STATE, EVENT, EFFECT> {

    /** Holds the state flow, created once from the saved copy or the given initial state. */
    inner class StateStore {
        private var flow: MutableStateFlow<STATE>? = null

        val stateFlow: MutableStateFlow<STATE>
            get() = flow!!

        fun restore(initial: STATE): StateStore {
            if (flow == null) {
                flow = MutableStateFlow(savedStateHandle.get<STATE>(STATE_KEY) ?: initial)
            }
            return this
        }
    }

    val stateStore = StateStore()

    val state: StateFlow<STATE> by lazy { stateStore.restore(getState()).stateFlow }

    private val effectChannel = Channel<EFFECT>(Channel.BUFFERED)

    val effect: Flow<EFFECT> = effectChannel.receiveAsFlow()

    val effects: Flow<EFFECT>
        get() = effect

    fun currentState(): StateFlow<STATE> = state

    /** Replaces the state with [reducer] applied to it and keeps a copy for a restored screen. */
    fun updateState(reducer: STATE.() -> STATE) {
        val flow = stateStore.restore(getState()).stateFlow
        val next = flow.value.reducer()
        flow.value = next
        savedStateHandle.set(STATE_KEY, next)
    }

    fun emitEffect(effect: EFFECT) {
        viewModelScope.launch { effectChannel.send(effect) }
    }

    companion object {
        const val STATE_KEY = "mvi_state"
    }
}
