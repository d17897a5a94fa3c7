/*
 * Fragment base that inflates the subclass layout into rootView. Once the activity is created, it
 * sets up the toolbar, listeners and data in that order. Creation, view creation, activity
 * creation, resume, pause, stop and destroy each log an event named after the concrete class
 * through EventTracker. onAttach stores the activity that baseActivity returns.
 */
package app.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.heartrate.zone.EventTracker
import viewbind.FragmentViewFinder
import viewbind.LazyView
import viewbind.ToolbarHelper
import viewbind.ViewInitializer

abstract class BaseFragment : Fragment(), Toolbar.OnMenuItemClickListener {
    lateinit var rootView: View
    lateinit var mActivity: Activity
    /**
     * Resolved through a LazyView delegate; initToolbar does nothing when it is null.
     */
    val toolbar: Toolbar? by LazyView(ViewInitializer(FragmentViewFinder))
    val baseActivity: Activity
        get() = mActivity

    open fun initListeners() {}

    open fun initData() {}

    abstract fun getLayoutResId(): Int
    /**
     * Final, so subclasses supply only the layout id. The view is inflated with attachToRoot false
     * and kept in rootView before being returned.
     */
    final override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        EventTracker.getInstance()
        EventTracker.trackEvent("${javaClass.simpleName} onCreateView")
        val inflate = layoutInflater.inflate(getLayoutResId(), viewGroup, false)
        rootView = inflate
        return inflate

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    /**
     * Runs after onCreateView, so rootView is already set when the toolbar, listener and data
     * hooks run.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)

        EventTracker.getInstance()
        EventTracker.trackEvent("${javaClass.simpleName} onActivityCreated")

        initToolbar()
        initListeners()
        initData()
    }

    override fun onAttach(activity2: Activity) {
        super.onAttach(activity2)
        // Stores the activity for baseActivity; reading mActivity before this runs throws.
        mActivity = activity2
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        EventTracker.getInstance()
        EventTracker.trackEvent("${javaClass.simpleName} onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()

        EventTracker.getInstance()
        EventTracker.trackEvent("${javaClass.simpleName} onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        EventTracker.getInstance()
        EventTracker.trackEvent("${javaClass.simpleName} onPause")
    }

    override fun onResume() {
        super.onResume()

        EventTracker.getInstance()
        EventTracker.trackEvent("${javaClass.simpleName} onResume")
    }

    /**
     * Final, so subclasses cannot replace the stop logging.
     */
    final override fun onStop() {
        super.onStop()

        EventTracker.getInstance()
        EventTracker.trackEvent("${javaClass.simpleName} onStop")
    }

    open fun initToolbar() {
        toolbar?.let { ToolbarHelper.setup(it) }
    }

    /**
     * Final, and reports every menu item as handled.
     */
    final override fun onMenuItemClick(item: MenuItem?): Boolean {
        return true
    }
}
