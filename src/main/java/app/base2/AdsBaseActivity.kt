/*
 * Base screen class that, when ads are enabled, tracks notification-permission consent and hands
 * it to NotificationPermissionHelper on each resume, while keeping immersive system bars and
 * forwarding activity results to added fragments. onInitialize seeds adsConsented from
 * hasPermission. onResume then passes that value to checkAndSendAllowNotification and keeps what
 * it returns, so the flag carries state from one resume to the next.
 */
package app.base2

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import app.base.BaseDialog
import app.events.ResourceFallback
import app.permission.NotificationPermissionHelper
import app.statusbar.StatusBarUtils
import app.support.SystemBars

abstract class AdsBaseActivity : BaseDialog() {

    /**
     * Read once on first use, so a later change to GlobalAccess.adsEnabled does not affect this
     * instance.
     */
    private val adsEnabledLazy = lazy {
        GlobalAccess.adsEnabled
    }

    private var adsConsented = false

    override fun onInitialize() {
        if (adsEnabledLazy.value) {
            adsConsented = NotificationPermissionHelper.instance.hasPermission(applicationContext)
        }
    }

    /**
     * 设置window属性，对状态bar进行颜色适配
     */
    override fun setupWindow() {
        StatusBarUtils.setStatusBarMode(this, false)
    }

    //返回界面名称，需要被重写（填写有意义的界面名字）
    open fun getScreenName() = ""

    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    /**
     * Every resource lookup goes through ResourceFallback.wrap, and final means subclasses cannot
     * bypass it.
     */
    final override fun getResources(): Resources = ResourceFallback.wrap(super.getResources())

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to each fragment that is currently added and skips any that are not.
        if (supportFragmentManager.fragments.size > 0) {
            for (fragment in supportFragmentManager.fragments) {
                if (fragment.isAdded)
                    fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
    override fun onResume() {
        super.onResume()
        if (adsEnabledLazy.value) {
            adsConsented = NotificationPermissionHelper.instance.checkAndSendAllowNotification(this,
                adsConsented, getScreenName())
        }
        SystemBars.applyImmersiveMode(this@AdsBaseActivity)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            SystemBars.applyImmersiveMode(this)
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
