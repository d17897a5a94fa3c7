/*
 * Builds the fixed list FAQ1 to FAQ14 in that order and publishes it to the view model's faqList.
 */
package ai.chat.model

import app.chat.model.FaqType
import com.android.module.aidoctor.ui.AiChatActivity

suspend fun loadFaqList(aiChatActivity: AiChatActivity, aiAttachedViewModel: AiAttachedViewModel) {
    // Only FAQ1 is prepared with the activity, before the list is built.
    FaqType.FAQ1.prepare(aiChatActivity)

    val list = ArrayList<FaqType>()
    list.add(FaqType.FAQ1)

    list.add(FaqType.FAQ2)
    list.add(FaqType.FAQ3)
    list.add(FaqType.FAQ4)
    list.add(FaqType.FAQ5)
    list.add(FaqType.FAQ6)
    list.add(FaqType.FAQ7)
    list.add(FaqType.FAQ8)
    list.add(FaqType.FAQ9)
    list.add(FaqType.FAQ10)
    list.add(FaqType.FAQ11)
    list.add(FaqType.FAQ12)
    list.add(FaqType.FAQ13)
    list.add(FaqType.FAQ14)

    // Sets value directly, which needs the main thread; viewModelScope launches on the main
    // dispatcher.
    aiAttachedViewModel.faqList.value = list
}
