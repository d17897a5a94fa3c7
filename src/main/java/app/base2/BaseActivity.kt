/*
 * Base screen class that calls setStatusBarMode with false and, if a subclass supplies a content
 * view, adapts that view to the status bar. It reapplies immersive mode on every resume and
 * whenever the window regains focus, and passes activity results on to added fragments.
 */
package app.base2

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.view.View
import app.base.BaseDialog
import app.events.ResourceFallback
import app.statusbar.StatusBarUtils
import app.support.SystemBars

abstract class BaseActivity : BaseDialog() {

    /**
     * 设置window属性，对状态bar进行颜色适配
     */
    override fun setupWindow() {
        StatusBarUtils.setStatusBarMode(this, false)
        getContentView()?.let {
            StatusBarUtils.adaptStatusBar(it)
        }
    }

    /**
     * 状态栏透明处理
     */
    open fun getContentView(): View? {
        // Returning null, as this default does, makes setupWindow skip adaptStatusBar entirely.
        return null
    }

    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    final override fun getResources(): Resources = ResourceFallback.wrap(super.getResources())

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each added fragment receives the same request code, result code and data.
        if (supportFragmentManager.fragments.size > 0) {
            for (fragment in supportFragmentManager.fragments) {
                if (fragment.isAdded)
                    fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
    override fun onResume() {
        super.onResume()
        SystemBars.applyImmersiveMode(this@BaseActivity)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            SystemBars.applyImmersiveMode(this)
        }
    }
}
