package screens

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adlayout.AdContainerBinding

/** The views of activity_history_record that HistoryActivity binds by hand. */
class ScreenHolder(
    val arrowBack: AppCompatImageView,
    val tvTopTitle: AppCompatTextView,
    val clRoot: ConstraintLayout,
    val adContainer: AdContainerBinding,
    val rvRate: RecyclerView,
    val noItem: AppCompatTextView,
)
