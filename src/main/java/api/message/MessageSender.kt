package api.message

import android.content.Context
import app.api.ActionCollector
import app.api.CatchErrorContinuation
import app.chat.model.ChatMessageItem
import app.chat.model.SendMessageItem
import com.android.module.aidoctor.api.base.AIMessageReq
import com.android.module.aidoctor.api.base.BaseResponse
import com.android.module.aidoctor.api.base.MessageReqData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

/**
 * Sends the chat history to the AI service and hands the reply list and the response code to the
 * callback. A failed request gives an empty list with the error's code (-1 when it has none).
 */
class MessageSender(private val holder: ApiRequestHolder) {

    suspend fun sendMessage(
        context: Context,
        items: List<ChatMessageItem>,
        callback: (MutableList<AIMessageReq>, Int) -> Unit
    ) {
        // The user's messages go as act_type 1, earlier replies as 3 (the reply type).
        val request = MessageReqData(items.map { AIMessageReq(if (it is SendMessageItem) 1 else 3, it.getMessage()) })
        val code = Ref.IntRef()
        val msg = Ref.ObjectRef<String>().apply { element = "" }
        flow<BaseResponse<String>> {
            sendMessageFlowContinuation({ api -> api.postQuestion(request) }, holder, code, msg)
        }.onCompletion { cause ->
            sendMessageFlowErrorHandler(cause, code, msg, holder)
        }.flowOn(Dispatchers.IO)
            .catch(CatchErrorContinuation<BaseResponse<String>> { error ->
                callback(mutableListOf(), (error as? ApiException)?.code ?: -1)
            })
            .collect(ActionCollector<BaseResponse<String>> { value ->
                val response = value as BaseResponse<*>
                callback(parseReplies(response.data as String?), response.code ?: 0)
            })
    }

    /** The reply data is a JSON list of messages; plain text counts as one reply. */
    private fun parseReplies(data: String?): MutableList<AIMessageReq> {
        if (data.isNullOrBlank()) return mutableListOf()
        return try {
            Gson().fromJson(data, Array<AIMessageReq>::class.java)?.toMutableList() ?: mutableListOf()
        } catch (e: JsonSyntaxException) {
            mutableListOf(AIMessageReq(3, data))
        }
    }
}
