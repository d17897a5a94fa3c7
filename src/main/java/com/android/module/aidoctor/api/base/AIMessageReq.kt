package com.android.module.aidoctor.api.base

import androidx.annotation.Keep

/**
 * Single message entry of an AI chat request.
 *
 * @property act_type Action type code.
 * @property content The message content.
 */
@Keep
data class AIMessageReq(
    val act_type: Int,
    val content: String
)
