package guide

import android.content.Context
import locale.LocaleApplier

/** Where the user stands in the first-run guide. */
object GuideState {
    /** The language step may go on at once when a language was chosen before. */
    @JvmStatic
    fun canShowNext(context: Context): Boolean =
        LocaleApplier.getLanguage(context) != LocaleApplier.FOLLOW_SYSTEM
}
