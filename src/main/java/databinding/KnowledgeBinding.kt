package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

/** The views of layout_knowledge_info_view that KnowledgeInfoView binds by hand. */
class KnowledgeBinding(
    val root: View,
    val groupTitle: Group,
    val ivMore: AppCompatImageView,
    val rvKnowledge: RecyclerView,
    val tvKnowledgeTitle: AppCompatTextView,
    val tvMore: AppCompatTextView,
)
