package app.chat.model

data class AIChatRecommendList(
    val title: String, val subTitle: String, var selectedIndex: Int = 0
) : AiChatItem() {

    override fun getType() = ChatItemType.CHAT_RECOMMEND_LIST
}
