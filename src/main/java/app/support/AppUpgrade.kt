package app.support

import app.config.AdConfig2

/**
 * The in-app update's remote switches: whether Play's flexible flow is used (else the immediate
 * one) and whether the main screen offers the update.
 */
object AppUpgrade {
    fun isFlexible(): Boolean = AdConfig2.getString("app_upgrade_flexible", "true").toBoolean()

    fun isMainEnable(): Boolean = AdConfig2.getString("app_upgrade_main_enable", "true").toBoolean()
}
