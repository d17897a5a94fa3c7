/*
 * Gives display code the view it draws into.
 */
package app.session.base

import android.view.View

/**
 * 如果要使用自定义控件进行展现，则需要实现这个接口
 */
interface ViewTarget<out T : View> : DrawableCallbacks {
    val view: T
}
