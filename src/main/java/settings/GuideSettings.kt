package settings

import app.data.base.PreferenceHolder

/** State of the first-run guide's steps. */
object GuideSettings : PreferenceHolder() {
    override val prefsName: String get() = "guide_settings"

    /** Set once the how-to-measure step has been shown. */
    var howToMeasureShown by booleanPref(false, "how_to_measure_shown")
}
