package app.mvi

/**
 * MVI 状态容器。
 *
 * @param STATE UI 层状态，必须实现 [UiState]（Parcelable）。
 * @param EVENT 用户交互事件。
 * @param EFFECT 一次性副作用，必须实现 [Effect]。
 */
interface Store<STATE : UiState, EVENT, EFFECT : Effect> {

    /**
     * 取当前 UI 状态。
     */
    fun getState(): STATE
}
