package app.fragment.home

/**
 * Signals a tab change by emitting Unit into refreshEvents.
 */
internal suspend fun HomeViewModel.changeTab() {
    refreshEvents.emit(
      Unit
    )
}
