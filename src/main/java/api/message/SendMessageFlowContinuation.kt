/*
 * Flow step that invokes req on the holder's BloodPressureApi, rejects a null response, runs
 * throwAPIException and only then emits. An HttpException is recorded into responseCode and
 * responseMsg instead of propagating, so sendMessageFlowErrorHandler can raise it as ApiException.
 */
package api.message

import app.api.BloodPressureApi
import com.android.module.aidoctor.api.base.BaseResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

suspend fun FlowCollector<BaseResponse<String>>.sendMessageFlowContinuation(
    req: suspend (BloodPressureApi) -> BaseResponse<String>?,
    apiRequestHolder: ApiRequestHolder,
    responseCode: Ref.IntRef,
    responseMsg: Ref.ObjectRef<String>
) {
    try {
        val response = req.invoke(apiRequestHolder.data)
            ?: throw IllegalArgumentException("数据非法，获取响应数据为空")
        response.throwAPIException()
        emit(response)
    } catch (e: HttpException) {
        responseCode.element = e.code()
        responseMsg.element = e.message()
        e.printStackTrace()
    }
}
