/*
 * Fragment base for screens hosting tabbed child fragments. It fixes the view factory through
 * FactoryBaseActivity, sets the status bar mode on the host activity, and forwards results to its
 * own added child fragments.
 */
package app.base2

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import app.navigation.FragmentDelegate
import app.statusbar.StatusBarUtils

abstract class NavigationBaseActivity : FactoryBaseActivity() {

    /** Runs this fragment's child-fragment transactions (its tabs). */
    val fragmentDelegate: FragmentDelegate by lazy { FragmentDelegate(this) }

    /** Shows the child fragment [show] and hides [hide] (tab switching). */
    fun showHideFragment(show: Fragment, hide: Fragment) {
        // The same instance would be shown and hidden at once, so nothing is committed.
        if (show === hide) return
        // Allowing state loss lets a tab switch commit even after state is saved, at the risk of
        // that change being lost on restore.
        childFragmentManager.beginTransaction().show(show).hide(hide).commitAllowingStateLoss()
    }

    final override fun onViewCreated(view: View) {
        // nothing
    }

    final override fun setupSheetWindow() {
        StatusBarUtils.setStatusBarMode(requireActivity(), false)
        getContentView()?.let {
            StatusBarUtils.adaptStatusBar(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (childFragmentManager.fragments.size > 0) {
            for (fragment in childFragmentManager.fragments) {
                if (fragment.isAdded)
                    fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * 状态栏透明处理
     */
    open fun getContentView(): View? {
        return null
    }
}
