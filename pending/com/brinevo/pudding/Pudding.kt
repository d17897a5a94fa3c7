/*
 * Shows a PuddingView as a toast-like overlay at the top of an activity window. Factory.make
 * creates a Pudding and calls attach, which builds the view, picks a window manager, registers the
 * Pudding as a lifecycle observer and passes the view to the caller's callback for setup. A
 * main-looper post then records the Pudding in instances under the activity's toString and calls
 * show. show adds the view to the window, dismisses it on a timer or on a tap, and onDestroy
 * dismisses it, unregisters, and drops the map entry.
 */
package com.brinevo.pudding

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import widget.PuddingView
import java.lang.ref.WeakReference
import java.util.LinkedHashMap

/**
 * 高自由度的封装自定义toast的框架
 */
class Pudding : LifecycleObserver {

    /**
     * Set only in attach, so show and onDestroy need attach to have run first.
     */
    lateinit var choco: PuddingView
    var windowManager: WindowManager? = null

    companion object {
        /**
         * Keyed by the activity's toString, so a second make on the same activity replaces the
         * earlier entry.
         */
        val instances: LinkedHashMap<String, Pudding> = LinkedHashMap()
        fun attach(
            pudding: Pudding,
            activity: AppCompatActivity,
            callback: ((binding: PuddingView) -> Unit),
            windowManager: WindowManager?,
        ) {
            WeakReference(activity)
            pudding.choco = PuddingView(activity)
            // Falls back to the activity's own window manager when null is passed.
            pudding.windowManager = windowManager ?: activity.windowManager
            activity.lifecycle.a(pudding)
            // The callback runs before the view is added to the window, so the caller configures
            // it before show.
            callback.invoke(pudding.choco)
        }

        fun show(pudding: Pudding) {
            // With no window manager nothing is added, but the timer and click handler below are
            // still set.
            pudding.windowManager?.let {
                try {
                    val params = WindowManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        0,
                        0,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                    )
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT
                    params.gravity = Gravity.TOP
                    params.flags =
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or
                                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR or
                                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE

                    params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
                    // Failures from addView are caught and printed, so the dismiss timer and click
                    // listener are still set up.
                    it.addView(pudding.choco, params)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Auto-dismisses 2000 ms after show runs.
            pudding.choco.postDelayed({
                pudding.choco.dismiss()
            }, 2000)

            pudding.choco.binding.body.setOnClickListener {
                pudding.choco.dismiss()
            }
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        choco.dismiss(true)
        owner.lifecycle.c(this)
        // The key matches the one written in make because the owner is the activity whose
        // lifecycle this observer was added to.
        if (instances.containsKey(owner.toString())) {
            instances.remove(owner.toString())
        }
    }

    object Factory {
        @JvmStatic
        fun make(
            activity: Activity,
            callback: ((binding: PuddingView) -> Unit),
        ): Pudding {
            val window = activity.window
            val pudding = Pudding()
            // Throws ClassCastException when the activity is not an AppCompatActivity.
            val compatActivity = activity as AppCompatActivity
            val windowManager = window?.windowManager ?: compatActivity.windowManager
            attach(pudding, compatActivity, callback, windowManager)
            // Posting runs the map write and show after make returns, so the caller gets the
            // Pudding before it appears.
            Handler(Looper.getMainLooper()).post {
                instances[activity.toString()] = pudding
                show(pudding)
            }
            return pudding
        }
    }
}
