package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Finds a fragment that a screen added, by its class. */
object ScreenHolder {
    @JvmStatic
    fun <T : Fragment> find(fragmentManager: FragmentManager, type: Class<T>): T? {
        val fragment = fragmentManager.findFragmentByTag(type.name)
            ?: fragmentManager.fragments.firstOrNull { type.isInstance(it) }
        return type.cast(fragment)
    }
}
