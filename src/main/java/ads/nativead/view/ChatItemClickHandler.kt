package ads.nativead.view

import analytics.ChatEvents
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import chat.ChatActionCallback
import chatdialog.FaqDialog
import chatdialog.RateDialog
import com.android.module.torvimex.ui.AiChatActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import confirm.ConfirmDialog
import export.ExportResultCallback
import history.DeleteChatCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.ChatAction
import permission.StoragePermission
import viewmodel.ChatExportViewModel

/**
 * Serves two callbacks: owner must be an AdSession for onChatAction and an AiChatActivity for
 * onItemClick.
 */
class ChatItemClickHandler(
    val owner: Any
) : EventTracker.Callback, BaseQuickAdapter.OnItemClickListener {

    override fun onChatAction() {
        val session = owner as AdSession
        val placementId = session.settings.placementId
        session.listener.onClosed()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val activity = owner as AiChatActivity
        // Clicks are ignored while the menu is disabled.
        if (activity.isMenuEnabled) {
            val item = adapter.getItem(i)
            // Items are matched by equality against ChatAction values; an item matching none does
            // nothing.
            if (item == ChatAction.HEALTH_CHECK) {
                val events = arrayOf("chat_hcbutton_click", "reply_hc_show", "hc_list_show")
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    ChatEvents.logEvents(events, activity, "")
                }
                val chatViewModel = activity.getChatViewModel()
                // The health check runs in the view model's scope, so it is not cancelled with the
                // activity's lifecycle scope.
                chatViewModel.viewModelScope.launch(Dispatchers.IO) {
                    chatViewModel.startHealthCheck(activity)
                }
            } else {
                val faq = ChatAction.FAQ
                if (item == faq) {
                    ChatEvents.logAction(activity, faq)
                    // The FAQ dialog is built on first use and reused on later clicks.
                    if (activity.faqDialog == null) {
                        activity.faqDialog = FaqDialog(activity, ChatActionCallback(activity, 2))
                    }
                    val faqDialog = activity.faqDialog
                    if (faqDialog != null) {
                        faqDialog.show()
                    }
                } else {
                    val rate = ChatAction.RATE
                    if (item == rate) {
                        ChatEvents.logAction(activity, rate)
                        // Launched in the lifecycle scope, so it is cancelled if the activity is
                        // destroyed.
                        activity.lifecycleScope.launch {
                            RateDialog.show(activity)
                        }
                    } else {
                        val export = ChatAction.EXPORT
                        if (item == export) {
                            ChatEvents.logAction(activity, export)
                            // Without storage permission only a toast is shown and nothing is
                            // exported.
                            if (StoragePermission.isGranted(activity)) {
                                val exportViewModel = activity.exportViewModelLazy.value
                                val recyclerView = activity.getBinding().recyclerView
                                val onResult = ExportResultCallback(activity, 1)
                                val applicationContext = activity.applicationContext
                                val rootView = activity.window.decorView.rootView
                                val bitmap: Bitmap
                                // The bitmap is captured on the click thread before switching to
                                // IO; a capture failure is logged under "AI_CHAT" and reported as
                                // false, skipping the export.
                                try {
                                    bitmap = ChatExportViewModel.captureBitmap(recyclerView, rootView!!)
                                } catch (e: Exception) {
                                    val tree = Lh.a_2.a
                                    tree.h("AI_CHAT")
                                    tree.d(e)
                                    onResult.invoke(false)
                                    return
                                }
                                exportViewModel.viewModelScope.launch(Dispatchers.IO) {
                                    exportViewModel.exportChat(applicationContext, bitmap, activity, onResult)
                                }
                            } else {
                                val string = activity.getString(2131887150)
                                activity.showToast(string)
                            }
                        } else {
                            val delete = ChatAction.DELETE
                            if (item == delete) {
                                ChatEvents.logAction(activity, delete)
                                // Nothing is deleted here; the callback passed to the dialog
                                // handles the confirmed choice.
                                ConfirmDialog(activity, null, 2131886395, 2131886388, 2131886321, DeleteChatCallback(activity, 1), null)
                                    .show()
                            }
                        }
                    }
                }
            }
        }
    }
}
