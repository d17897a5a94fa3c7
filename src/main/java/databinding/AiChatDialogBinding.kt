package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.android.module.framework.view.roundview.DJRoundTextView

/**
 * The views of the health test's intro sheet (layout aichat_dialog), in the order AiChatDialog
 * finds them: the start button, the sheet, its header, the bottom bar, the close and test icons,
 * the content (to which the reference rows are added), its scroll view and the texts.
 */
class AiChatDialogBinding(
    val btnStart: DJRoundTextView,
    val clLogin: ConstraintLayout,
    val headerView: ConstraintLayout,
    val clBottom1: View,
    val ivClose: AppCompatImageView,
    val ivIcon: AppCompatImageView,
    val contentView: LinearLayout,
    val handleView: NestedScrollView,
    val tvSubtitle: AppCompatTextView,
    val tvPurpose: AppCompatTextView,
    val tvReferencesTitle: AppCompatTextView,
    val tvTitle: AppCompatTextView,
    val tvReply: AppCompatTextView
) {
    val llReferences: LinearLayout get() = contentView
    val scrollView: NestedScrollView get() = handleView
}
