package app.chat.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of the AI chat list. The row's layout is chosen by [ChatItemType.code].
 */
abstract class AiChatItem : MultiItemEntity {

    abstract fun getType(): ChatItemType

    override val itemType: Int get() = getType().code

    /** Ordinals matter: the chat adapter picks the reply delegate by ordinal (5, 6, 7). */
    enum class ChatItemType(val code: Int) {
        CHAT_INTRODUCTION(100),
        CHAT_MESSAGE(101),
        CHAT_RECOMMEND_LIST(102),
        HEALTH_STATUS(103),
        CHAT_SEND_TEXT(106),
        CHAT_MESSAGE_HEALTH_CHECK(107),
        CHAT_MESSAGE_HEALTH_TEST(105),
        CHAT_MESSAGE_HEALTH_TEST_COMPLETED(104),
        HEALTH_LIST(103)
    }
}
