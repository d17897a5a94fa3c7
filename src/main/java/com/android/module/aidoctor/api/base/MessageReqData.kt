package com.android.module.aidoctor.api.base

import config.AppConfig

import androidx.annotation.Keep

/**
 * Request payload containing the message list, package, and version info.
 */
@Keep
data class MessageReqData(
    val list:List<AIMessageReq>,
    val pkg: String = AppConfig.APPLICATION_ID,
    val version: String = AppConfig.VERSION_CODE
)
