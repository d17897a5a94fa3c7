package app.upgrade

import app.alarm.AppDataPrefs

/** Counts one more showing of the upgrade dialog (the main screen shows it at most twice). */
suspend fun ShowUpgradeDialogCoroutine() {
    AppDataPrefs.appUpgradeDialogShowTimes = AppDataPrefs.appUpgradeDialogShowTimes + 1
}
