package app.api

import Jh.a_2
import Jh.o_2
import com.android.module.torvimex.api.base.BaseResponse
import com.android.module.torvimex.api.base.MessageReqData

public interface BloodPressureApi {
    /**
     * Posts the message; the response data is typed as a String.
     */
    @o_2("v1/bloodpressure/app/platform/question")
    public suspend fun postQuestion(@a_2 message: MessageReqData): BaseResponse<String>
}
