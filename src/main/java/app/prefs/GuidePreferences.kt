package app.prefs

import app.alarm.AppDataPrefs

/** The main screen's guide: it is completed with its second step. */
class GuidePreferences private constructor() {
    var guideStep2Done: Boolean
        get() = AppDataPrefs.isFinishedGuideStep2
        set(value) {
            AppDataPrefs.isFinishedGuideStep2 = value
        }

    fun isGuideCompleted(): Boolean = guideStep2Done

    companion object {
        @JvmStatic
        val instance: GuidePreferences by lazy { GuidePreferences() }
    }
}
