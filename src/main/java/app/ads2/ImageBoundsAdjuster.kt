/*
 * Makes each ImageView added to the watched ViewGroup keep its aspect ratio by turning on
 * adjustViewBounds; removing a child does nothing.
 */
package app.ads2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * 图像尺寸调整器
 */
class ImageBoundsAdjuster : ViewGroup.OnHierarchyChangeListener {

    override fun onChildViewAdded(parent: View, child: View) {
        if (child is ImageView) {
            child.setAdjustViewBounds(true)
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {
        //控件被移除
    }
}
