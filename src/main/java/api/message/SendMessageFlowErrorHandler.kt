/*
 * Completion handler for the send-message flow: with no cause but a positive recorded
 * responseCode, e.g. 404 from an HttpException, it throws ApiException(404, message). Any non-null
 * cause, cancellation included, is rethrown; otherwise it returns normally.
 */
package api.message

import com.android.module.aidoctor.api.base.BaseResponse
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseResponse<String>>.sendMessageFlowErrorHandler(
    cause: Throwable?,
    responseCode: Ref.IntRef,
    responseMsg: Ref.ObjectRef<String>,
    apiRequestHolder: ApiRequestHolder
) {
    if (cause == null && responseCode.element > 0) {
        throw ApiException(responseCode.element, responseMsg.element)
    }

    cause?.printStackTrace()

    if (cause is CancellationException) {
        throw cause
    } else if (cause != null) {
        throw cause
    }
}
