package advice.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class CardListViewModel(savedStateHandle: SavedStateHandle): ViewModel() {
    /**
     * card_state starts as false when nothing has been saved.
     */
    val cardState = savedStateHandle.getLiveData("card_state", false)
    val listState = savedStateHandle.getLiveData<MutableList<Any>?>("list")
    val cardStateRef = cardState
    val listStateRef = listState
}
