/*
 * Mutable record of a weight with two Long timestamps: date and modifyTime.
 */
package com.zaldadex.workout.health

import androidx.annotation.Keep

@Keep
data class UserWeightInfo(var weight: Double, var date: Long, var modifyTime: Long)
