/*
 * Base activity that fixes the onCreate setup order for subclasses. It sets the layout, then runs
 * the window, toolbar and status-bar hooks, then views, data, listeners and a final post-init
 * hook. After calling the superclass, each lifecycle callback logs an event through EventTracker,
 * named after the concrete class. Before attachment, the base context is replaced by the one
 * LocaleUtils.wrapContext returns. The appcompat delegate is wrapped once in a DelegateWrapper and
 * cached.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.heartrate.zone.EventTracker
import compat.ActivityDelegate
import compat.DelegateWrapper
import compat.DialogHost
import locale.LocaleUtils
import viewbind.ActivityViewFinder
import viewbind.ViewInitializer

abstract class BaseActivity : DialogHost(), Toolbar.OnMenuItemClickListener {
    var appCompatDelegate: DelegateWrapper? = null

    init {
        ViewInitializer(ActivityViewFinder)
    }

    abstract fun getLayoutResId(): Int

    open fun setupStatusBar() {

    }

    open fun setupWindow() {
    }

    open fun setupToolbar() {
    }

    open fun initViews() {

    }

    open fun initData(savedInstanceState: Bundle?) {

    }

    open fun bindListeners() {

    }

    open fun onPostInit(savedInstanceState: Bundle?) {}

    /**
     * Final, and returns true for every item, so menu clicks always report as handled and
     * subclasses cannot change that here.
     */
    final override fun onMenuItemClick(item: MenuItem?): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        EventTracker.getInstance()
        EventTracker.trackEvent("${javaClass.simpleName} onDestroy")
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

    override fun onStart() {
        super.onStart()

        EventTracker.getInstance()
        EventTracker.trackEvent("${javaClass.simpleName} onStart")
    }

    override fun onStop() {
        super.onStop()

        EventTracker.getInstance()
        EventTracker.trackEvent("${javaClass.simpleName} onStop")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventTracker.getInstance()
        EventTracker.trackEvent("${javaClass.simpleName} onCreate")

        // The content view is set before any hook, so setupToolbar and initViews can find views in
        // the layout. initData and onPostInit both receive the same saved state, and onPostInit
        // runs last.
        setContentView(getLayoutResId())
        setupWindow()
        setupToolbar()
        setupStatusBar()

        initViews()
        initData(savedInstanceState)
        bindListeners()
        onPostInit(savedInstanceState)
    }

    open fun onToolbarRightTextClick(view: View) {

    }

    override fun attachBaseContext(newBase: Context) {
        // Attachment uses the context returned by LocaleUtils.wrapContext in place of newBase, so
        // this activity's resources come from that wrapped context.
        super.attachBaseContext(LocaleUtils.wrapContext(newBase))
    }

    /**
     * Wraps super.getDelegate() on the first call and then returns the cached wrapper. If
     * appCompatDelegate is already non-null because it was assigned from outside, that value is
     * returned without wrapping.
     */
    final override fun getDelegate(): ActivityDelegate {
        if (appCompatDelegate == null) {
            appCompatDelegate = DelegateWrapper(super.getDelegate())
        }
        return appCompatDelegate!!
    }
}
