/*
 * Shows the activity's FAQ list in a bottom sheet. The list comes from the activity-scoped view
 * model: show() asks it to load while the adapter is still empty, and the observer set in onCreate
 * pushes each result into the adapter. The sheet closes from a debounced close button, a pull at
 * the top of the list, or a downward swipe on the touch area.
 */
package app.aichat.dialog

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import advice.ui.FaqParams
import ai.chat.model.AiAttachedViewModel
import android.os.Bundle
import androidx.activity.viewModels
import app.dialog2.EdgeToEdgeBottomSheet
import app.dispatch.FaqItemChildClickListener
import app.util5.ClickUtils
import com.android.module.aidoctor.adapter.AiFaqAdapter
import com.android.module.aidoctor.databinding.AiChatFaqBinding
import com.android.module.aidoctor.ui.AiChatActivity

class AiChatFaqDialog(
    private val activity: AiChatActivity,
    val params: FaqParams,
) : EdgeToEdgeBottomSheet(activity, R.style.FeedbackSheet) { // dialog theme style resource

    private val binding: AiChatFaqBinding by lazy { AiChatFaqBinding.inflate(layoutInflater) }
    /**
     * Scoped to the activity, so the sheet shares the view model instance and its loaded FAQ list
     * with the activity.
     */
    private val viewModel: AiAttachedViewModel by activity.viewModels()
    private val faqAdapter: AiFaqAdapter by lazy {
        AiFaqAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.recyclerView.adapter = faqAdapter
        viewModel.faqList.observe(activity) { faqAdapter.setNewData(it) }
        faqAdapter.setOnItemChildClickListener(FaqItemChildClickListener(this))

        ClickUtils.setDebouncedClickListener(binding.closeButton, 600L) {
            dismiss()
        }

        binding.recyclerView.addOnScrollListener(ChatScrollListener2(this))
        binding.touchArea.setOnTouchListener(SwipeDismissTouchListener(this))
    }

    override fun show() {
        if (faqAdapter.itemCount < 1) {
            viewModel.loadFaqList(activity)
        }

        super.show()

        binding.recyclerView.scrollToPosition(0)
    }

}
