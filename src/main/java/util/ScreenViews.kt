package util

import android.app.Activity
import android.view.View
import analytics.AnalyticsHolder

/** Reports that this screen was viewed; [again] tells a repeated view from the first one. */
fun Activity.screenViewEvent(again: Boolean) {
    AnalyticsHolder.instance.logEvent(javaClass.simpleName, again.toString())
}

/** Shows the view, or hides it (gone) when [visible] is false. */
fun View.show(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
