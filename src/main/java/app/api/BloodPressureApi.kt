/*
 * Declares a Retrofit endpoint that posts a message request as the body and suspends until a
 * BaseResponse with a String payload comes back.
 */
package app.api

import com.android.module.aidoctor.api.base.BaseResponse
import com.android.module.aidoctor.api.base.MessageReqData
import retrofit2.http.Body
import retrofit2.http.POST

public interface BloodPressureApi {
    @POST("v1/bloodpressure/app/platform/question")
    public suspend fun postQuestion(@Body message: MessageReqData): BaseResponse<String>
}
