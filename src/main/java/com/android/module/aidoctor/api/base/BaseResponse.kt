package com.android.module.aidoctor.api.base

import api.message.ApiException

import androidx.annotation.Keep

@Keep
class BaseResponse<T> {
    // Status code indicating the result of the request
    var code: Int? = null

    // Response data, generic type [T]
    var data: T? = null

    // Response message string
    var msg: String = ""
    /**
     * Validity checks this field for "success", but the thrown exception reports msg.
     */
    var message: String = ""

    /**
     * Check whether the response is valid.
     *
     * @return true if [code] is 200 or [message] is "success", otherwise false.
     */
    fun isValid(): Boolean = (code == 200) ||( message=="success")

    /**
     * Throw an [ApiException] if the response is invalid.
     */
    fun throwAPIException() {
        if (!isValid()) {
            // code may still be null here when validity came only from message.
            throw ApiException(code, msg)
        }
    }
}
