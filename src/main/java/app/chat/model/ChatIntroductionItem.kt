/*
 * The assistant's opening row in the AI chat: its introduction text plus an avatar drawable.
 */
package app.chat.model

import bloodpressure.bloodpressureapp.bloodpressuretracker.R

data class ChatIntroductionItem(
    val introduce: String,
    //AI Assistant Icon
    val avatarRes: Int = R.drawable.temp_icon_ai_assistants
) : AiChatItem() {
    override fun getType() = ChatItemType.CHAT_INTRODUCTION
}
