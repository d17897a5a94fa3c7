/*
 * Swaps each activity's resources for ResourceFallback's wrapper before the activity is created,
 * so missing-resource lookups reach that wrapper's fallbacks. The wrapper is written by reflection
 * into two fields, one after the other; each write is tried on its own, and a failure is only
 * logged. All other lifecycle callbacks do nothing.
 */
package app.events

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ContextThemeWrapper
import app.log.Logger

// ============================================================
// ResourceSwapCallbacks - Application.ActivityLifecycleCallbacks
//
// 在 onActivityPreCreated 替换 Activity 的 mResources 字段(反射),把原 Resources
// 包成 FallbackResources，使该 Activity 取资源时走 fallback 包装版本。
//
// baseContext 的 mResources 也同步替换。
// ResourceFallback 未启用时 wrap 直接返回原 Resources，本回调不做任何替换。
// ============================================================
class ResourceSwapCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        val original = activity.resources
        val wrapped = ResourceFallback.wrap(original)
        // Anything other than a FallbackResources means there is nothing to inject, so neither
        // field is touched.
        if (wrapped !is ResourceFallback.FallbackResources) return

        // 1) 替换 ContextThemeWrapper.mResources(Activity 的直接 mResources 字段)
        try {
            // ContextThemeWrapper is named explicitly because getDeclaredField does not search the
            // superclasses of the activity's own class.
            val f = ContextThemeWrapper::class.java.getDeclaredField("mResources")
            f.isAccessible = true
            f.set(activity, wrapped)
        } catch (e: Throwable) {
            Logger.tag("ResExceptionUtil").w(e, "swap ContextThemeWrapper.mResources failed")
        }

        // 2) 替换 baseContext(ContextImpl)的 mResources
        try {
            // A null base context ends the method here, after the first swap has already been
            // applied.
            val ctxImpl = activity.baseContext ?: return
            // The lookup uses the base context's runtime class, so the field must be declared on
            // that exact class; otherwise it throws and is logged below.
            val f = ctxImpl.javaClass.getDeclaredField("mResources")
            f.isAccessible = true
            f.set(ctxImpl, wrapped)
        } catch (e: Throwable) {
            Logger.tag("ResExceptionUtil").w(e, "swap ContextImpl.mResources failed")
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
