package app.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** The views of InfoFragment's layout (fragment_info): its root and the knowledge card list. */
class FragmentInfoBinding(
    val clRoot: ConstraintLayout,
    val recyclerView: RecyclerView,
)
