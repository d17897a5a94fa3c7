/*
 * Holds card and list state; the two saved-state entries survive process recreation, but
 * cardStateRef is memory only.
 */
package advice.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class CardListViewModel(savedStateHandle: SavedStateHandle): ViewModel() {
    val cardState = savedStateHandle.getLiveData("card_state", false)
    val listState = savedStateHandle.getLiveData<MutableList<Any>?>("list")
    /** The advice card shown (the first of listState). */
    val cardStateRef = MutableLiveData<AdviceState?>()
    /**
     * The same LiveData object as listState, not a copy.
     */
    val listStateRef = listState
}
