package screen

import androidx.fragment.app.FragmentActivity

object FragmentUtils {
    /** Pops the top entry of the activity's fragment back stack, if there is one. */
    @JvmStatic
    fun pop(activity: FragmentActivity) {
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.backStackEntryCount > 0 && !fragmentManager.isStateSaved) {
            fragmentManager.popBackStackImmediate()
        }
    }
}
