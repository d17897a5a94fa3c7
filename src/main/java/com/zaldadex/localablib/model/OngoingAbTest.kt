/*
 * Maps string keys to string values, defaulting to an empty mutable map.
 */
package com.zaldadex.localablib.model

import androidx.annotation.Keep

@Keep
data class OngoingAbTest(val abMap: Map<String, String> = mutableMapOf())
