/*
 * Watches the upgrade view model's upgrade flow and adds an upgrade row to the settings page once
 * an update is offered or an install status is reported. run() hands every emitted UpgradeInfo to
 * StateCollector. On each emission StateCollector reads the fragment's settingsPage, resources and
 * binding.
 */
package app.settings

import app.action.ItemAction
import app.group.ItemDescriptor
import app.support.AppUpgrade
import app.update.UpgradeInfo
import app.upgrade.AppUpgradeViewModel
import kotlinx.coroutines.flow.FlowCollector

class InitViewLambda(private val fragment: SettingFragment) {


    /**
     * Suspends inside collect and returns only when the flow completes or the coroutine is
     * cancelled.
     */
    suspend fun run() {
        val upgradeViewModel: AppUpgradeViewModel = fragment.viewModel.value
        val flow = upgradeViewModel.upgradeManager.upgradeFlow
        val collector = StateCollector(fragment)
        flow.collect(collector)
    }

    private class StateCollector(private val fragment: SettingFragment) : FlowCollector<UpgradeInfo?> {
        override suspend fun emit(value: UpgradeInfo?) {
            val state = value
            // Emissions can arrive after the fragment is detached, and fragment.resources would
            // then throw, so those emissions are dropped.
            if (!fragment.isAdded) {
                return
            }
            // && binds tighter than ||, so the row is hidden when the setting is off, when there
            // is no state, or when availability is not 2 (with type 1 or 0 allowed) and the
            // install status is none of 11, 2, 3 or 1. For example, availability 1 with status 2
            // gives true && false, so the row is shown.
            val hideUpgradeItem = !AppUpgrade.isSettingEnable() ||
                    state == null || !(state.updateAvailability == 2 && (state.isUpdateTypeAllowed(1) || state.isUpdateTypeAllowed(
                0
            ))) &&
                    !(state.installStatus == 11 || state.installStatus == 2 || state.installStatus == 3 || state.installStatus == 1)
            if (hideUpgradeItem) {
                return
            }
            if (!fragment.isAdded) {
                return
            }

            // Add the upgrade item only once, after the item 2131363390
            val existing = fragment.settingsPage.descriptors.firstOrNull { it.id == 2131363014 }
            // The flow may emit many times, and finding an item with this id already present makes
            // later emissions leave the page unchanged.
            if (existing == null) {
                val previous = fragment.settingsPage.descriptors.firstOrNull { it.id == 2131363390 }
                if (previous != null) {
                    // The preceding row gains a divider, while the new row is built with none.
                    previous.showDivider = true
                }

                val item = ItemDescriptor(2131363014)
                item.iconRes = 2131231362
                item.titleRes = 2131886424
                item.endIconRes = 2131231374
                item.height = fragment.resources.getDimensionPixelSize(2131165740)
                item.showDivider = false
                item.action = ItemAction(2)
                fragment.settingsPage.addDescriptor(item)
                // The view is refreshed only when a row was actually added.
                fragment.binding.settingView.refresh()
            }
        }
    }
}
