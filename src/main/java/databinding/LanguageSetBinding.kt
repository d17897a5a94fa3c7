package databinding

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** The language screen's views (layout language_set), as LanguageSetActivity finds them: back icon, top bar, list. */
class LanguageSetBinding(
    val imageView: AppCompatImageView,
    val clTopBar: ConstraintLayout,
    val recyclerView: RecyclerView,
)
