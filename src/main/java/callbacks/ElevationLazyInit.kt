package callbacks

import com.android.module.bs.adapter.EditTargetRangeAdapter

/** The cards' elevation in night mode: [dp] density-independent pixels of the adapter's screen. */
class ElevationLazyInit(val adapter: EditTargetRangeAdapter, val dp: Int) : () -> Float {
    override fun invoke(): Float = adapter.activity.resources.displayMetrics.density * dp
}
