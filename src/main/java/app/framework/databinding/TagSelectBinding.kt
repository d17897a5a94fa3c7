package app.framework.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The views of the tag list page (BaseTagFragment) that ViewBinderAction kind 0 binds by hand. */
class TagSelectBinding(
    val recyclerView: RecyclerView,
    val topView: View,
    val bottomView: View,
)
