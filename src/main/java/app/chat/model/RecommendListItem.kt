/*
 * A chat row with a title and subtitle; selectedIndex is mutable, starting at 0.
 */
package app.chat.model

data class RecommendListItem(
    val title: String, val subTitle: String, var selectedIndex: Int = 0
) : AiChatItem() {

    override fun getType() = ChatItemType.CHAT_RECOMMEND_LIST
}
