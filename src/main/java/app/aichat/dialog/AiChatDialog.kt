/*
 * Builds a bottom sheet from the aichat_dialog layout and wraps the looked-up views in an
 * AiChatDialogBinding. Each view is found through findRequired, so a missing id fails at
 * construction and the error names the resource. The login container's height is capped from the
 * screen size at construction time. The same RunnableTask is run at once by bindBottomSheet and
 * posted to the login container after each show(). Taps on the first success icon go through a 600
 * ms debounced listener.
 */
package app.aichat.dialog

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.dialog2.EdgeToEdgeBottomSheet
import app.notes.RunnableTask
import app.startup.bridge.ObjectSupplier
import app.ui.actions.DispatchFunction1Click
import com.android.module.aidoctor.R
import com.android.module.aidoctor.ui.AiChatActivity
import com.android.module.framework.view.roundview.DJRoundTextView
import databinding.AiChatDialogBinding
import app.util5.ClickUtils

class AiChatDialog(activity: AiChatActivity) : EdgeToEdgeBottomSheet(activity, R.style.HealthTestBottomSheetDialogTheme) {
    var pendingState = 0
    /**
     * Created on first access and then reused; referenceLayoutParams casts the result, so the
     * supplier must yield a LinearLayout.LayoutParams or that getter throws ClassCastException.
     */
    val lazyHolder = lazy { ObjectSupplier(1).invoke() }

    /** The layout params of each reference row added to the sheet. */
    val referenceLayoutParams: LinearLayout.LayoutParams get() = lazyHolder.value as LinearLayout.LayoutParams
    val binding: AiChatDialogBinding
    val maxHeight: Int

    init {
        val root = layoutInflater.inflate(R.layout.aichat_dialog, null)
        val btnUseMediaFile = findRequired(root, R.id.btn_use_media_file) as DJRoundTextView
        val clLogin = findRequired(root, R.id.cl_login) as ConstraintLayout
        val clLogin2 = findRequired(root, R.id.cl_login2) as ConstraintLayout
        val clBottom1 = findRequired(root, R.id.cl_bottom_1)
        val ivLoginSuc1 = findRequired(root, R.id.iv_login_suc1) as AppCompatImageView
        // Looked up only so a missing view fails fast; the result is not kept in the binding.
        findRequired(root, R.id.iv_login_suc3) as AppCompatImageView
        val ivLoginSuc5 = findRequired(root, R.id.iv_login_suc5) as AppCompatImageView
        val llMain = findRequired(root, R.id.ll_main) as LinearLayout
        val nsv = findRequired(root, R.id.nsv) as NestedScrollView
        val tvDialogSubTitle = findRequired(root, R.id.tv_dialog_sub_title) as AppCompatTextView
        val tvLoginSubTitle1 = findRequired(root, R.id.tv_login_sub_title1) as AppCompatTextView
        val tvLoginSubTitle2 = findRequired(root, R.id.tv_login_sub_title2) as AppCompatTextView
        val tvLoginTitle = findRequired(root, R.id.tv_login_title) as AppCompatTextView
        val tvLoginTitle1 = findRequired(root, R.id.tv_login_title1) as AppCompatTextView
        // The layout root must be a FrameLayout; any other type throws ClassCastException here.
        root as FrameLayout
        binding = AiChatDialogBinding(
            btnUseMediaFile, clLogin, clLogin2, clBottom1, ivLoginSuc1, ivLoginSuc5, llMain, nsv,
            tvDialogSubTitle, tvLoginSubTitle1, tvLoginSubTitle2, tvLoginTitle, tvLoginTitle1
        )
        val resources = activity.resources
        // 85% of the screen height in portrait, of the screen width otherwise
        maxHeight = ((if (resources.configuration.orientation == 1) {
            resources.displayMetrics.heightPixels
        } else {
            resources.displayMetrics.widthPixels
        }) * 0.85).toInt()
        // Applies the cap to the login container only.
        clLogin.maxHeight = maxHeight
        setContentView(root)
        ClickUtils.setDebouncedClickListener(ivLoginSuc1, 600L, DispatchFunction1Click(this, 3))
    }

    /**
     * Throws instead of returning null so that a layout missing an expected id fails here rather
     * than later.
     */
    private fun findRequired(root: View, id: Int): View = root.findViewById<View>(id) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /** Fits the sheet's scroll area to the content below its header. */
    fun bindBottomSheet() = RunnableTask(this, 3).run()

    override fun show() {
        super.show()
        // Posting queues the task on the view's message queue, so it runs after show() returns,
        // unlike bindBottomSheet, which runs it synchronously.
        binding.clLogin.post(RunnableTask(this, 3))
    }
}
