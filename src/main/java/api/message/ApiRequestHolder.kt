/*
 * Wraps the BloodPressureApi instance that request lambdas are invoked on.
 */
package api.message

import app.api.BloodPressureApi

class ApiRequestHolder(
    val data: BloodPressureApi
)
