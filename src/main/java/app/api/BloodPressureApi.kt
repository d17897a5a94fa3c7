package app.api

import com.android.module.aidoctor.api.base.BaseResponse
import com.android.module.aidoctor.api.base.MessageReqData
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2

public interface BloodPressureApi {
    /**
     * Posts the message; the response data is typed as a String.
     */
    @o_2("v1/bloodpressure/app/platform/question")
    public suspend fun postQuestion(@a_2 message: MessageReqData): BaseResponse<String>
}
