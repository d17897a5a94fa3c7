package com.android.module.torvimex.data

import app.chat.model.FaqType

/** A FAQ entry of the chat, under the name the FAQ click handler uses. */
typealias AiFaq = FaqType
