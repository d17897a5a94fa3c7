/*
 * Increments the stored upgrade dialog show count by one.
 */
package app.upgrade

import app.alarm.AppDataPrefs

fun showUpgradeDialog() {
    AppDataPrefs.upgradeDialogShowCount = AppDataPrefs.upgradeDialogShowCount + 1
}
