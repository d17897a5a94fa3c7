package app.ui.click

import android.view.View
import app.settings.HomeFragment

/**
 * Home's top icon. The first commit says nothing of what it opens (kind 1 of a merged click
 * dispatcher that is not in it), so a tap on it does nothing more.
 */
class FragmentClickCallback(private val fragment: HomeFragment, private val kind: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? = Unit
}
