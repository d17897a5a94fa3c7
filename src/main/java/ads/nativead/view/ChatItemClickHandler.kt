/*
 * Handles two callbacks for an untyped owner that each entry point casts to its own type: a chat
 * action closes an ad session through its listener, and a list click in an AI chat screen acts on
 * the clicked item. For a click, the item is compared with FaqType values and each match logs an
 * analytics event, then starts its own flow. A health check runs in the chat view model, the FAQ
 * dialog is built once and cached on the activity, and the rate dialog runs as a coroutine. Export
 * captures a bitmap before exporting on IO, and delete asks for confirmation first. An owner of
 * the wrong type throws ClassCastException.
 */
package ads.nativead.view

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import advice.ChatCallback
import app.aichat.dialog.AiChatFaqDialog
import app.analytics2.AIEventUtils
import app.analytics2.SendActivityEventsTask
import app.chat.model.ChatAction
import app.chat.model.FaqType
import app.permission.StoragePermissionHelper
import app.rate.ShowRateDialogCoroutine
import logging.Logger
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.android.module.aidoctor.ui.AiChatActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import app.dialog2.SimpleMessageDialog
import export.ExportResultCallback
import history.DeleteChatCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ai.chat.model.ChatShareViewModel

class ChatItemClickHandler(
    val owner: Any
) : EventTracker.Callback, BaseQuickAdapter.OnItemClickListener {

    /**
     * Requires the owner to be an AdSession; closing goes through the session listener's onClosed.
     */
    override fun onChatAction() {
        val session = owner as AdSession
        val placementId = session.settings.placementId
        session.listener.onClosed()
    }

    /**
     * Requires the owner to be an AiChatActivity; while its menu is disabled every click is
     * ignored, and i is the adapter position used to look up the item.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val activity = owner as AiChatActivity
        if (activity.isMenuEnabled) {
            val item = adapter.getItem(i)
            // Items are matched by equality against FaqType values; an item matching none does
            // nothing.
            if (item == FaqType.HEALTH_CHECK) {
                val events = arrayOf("chat_hcbutton_click", "reply_hc_show", "hc_list_show")
                // The three event names are sent as one task on the IO dispatcher in the
                // activity's lifecycleScope, so the send is cancelled if the activity is destroyed
                // first.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    SendActivityEventsTask(events, activity, "").run()
                }
                val chatViewModel = activity.chatViewModel
                // The health check runs in the view model's scope rather than the activity's, so
                // it follows the view model's lifetime, not the activity's.
                chatViewModel.viewModelScope.launch(Dispatchers.IO) {
                    chatViewModel.startHealthCheck(activity)
                }
            } else {
                val faq = FaqType.FAQ
                if (item == faq) {
                    AIEventUtils.sendChatEvent(activity, ChatAction.Faq)
                    // The dialog is created only while loadingDialog is null, so later FAQ clicks
                    // on the same activity reuse and reshow one dialog.
                    if (activity.loadingDialog == null) {
                        activity.loadingDialog = AiChatFaqDialog(activity, ChatCallback(activity, 2))
                    }
                    val faqDialog = activity.loadingDialog
                    if (faqDialog != null) {
                        faqDialog.show()
                    }
                } else {
                    val rate = FaqType.RATE
                    if (item == rate) {
                        AIEventUtils.sendChatEvent(activity, ChatAction.Rate)
                        // This uses lifecycleScope's default main dispatcher, and the coroutine's
                        // own scope is handed to the rate dialog coroutine.
                        activity.lifecycleScope.launch {
                            ShowRateDialogCoroutine(activity).invoke(this)
                        }
                    } else {
                        val export = FaqType.EXPORT
                        if (item == export) {
                            AIEventUtils.sendChatEvent(activity, ChatAction.Export)
                            // Without storage permission nothing is captured, and the user sees a
                            // tip string instead.
                            if (StoragePermissionHelper.hasPermission(activity)) {
                                val exportViewModel = activity.shareViewModel
                                val recyclerView = activity.binding.rvChat
                                val onResult = ExportResultCallback(activity, 1)
                                val applicationContext = activity.applicationContext
                                val rootView = activity.window.decorView.rootView
                                val bitmap: Bitmap
                                // Capture runs on the calling thread, before anything moves to IO.
                                // Any exception, including a failed non-null assertion on rootView
                                // or on the captured bitmap, is logged under the AI_CHAT tag. The
                                // callback then gets false, and the method returns without
                                // exporting.
                                try {
                                    bitmap = exportViewModel.captureBitmap(recyclerView, rootView!!)!!
                                } catch (e: Exception) {
                                    Logger.tag("AI_CHAT")
                                    Logger.d(e)
                                    onResult.invoke(false)
                                    return
                                }
                                // Only the bitmap that was already captured goes to IO, together
                                // with the application context, the activity and the same result
                                // callback.
                                exportViewModel.viewModelScope.launch(Dispatchers.IO) {
                                    exportViewModel.exportChat(applicationContext, bitmap, activity, onResult)
                                }
                            } else {
                                val string = activity.getString(R.string.ai4_storage_permission_needed)
                                activity.showTip(string)
                            }
                        } else {
                            val delete = FaqType.DELETE
                            if (item == delete) {
                                AIEventUtils.sendChatEvent(activity, ChatAction.Delete)
                                // Only the confirmation prompt is shown here; what happens after
                                // confirm or cancel is up to the DeleteChatCallback passed to the
                                // dialog.
                                SimpleMessageDialog(activity, null, R.string.confirm_are_you_sure, R.string.confirm_ok, R.string.common_cancel, DeleteChatCallback(activity, 1), null)
                                    .show()
                            }
                        }
                    }
                }
            }
        }
    }
}
