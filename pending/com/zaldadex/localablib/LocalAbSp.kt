/*
 * Preferences store named "LocalAbSp" that holds the running A/B test as a nullable Gson-backed
 * value and a debug flag defaulting to false.
 */
package com.zaldadex.localablib

import com.zaldadex.localablib.model.OngoingAbTest
import prefs.SharedPrefsBase

object LocalAbSp : SharedPrefsBase(0) {
    private val TAG: String = "LocalAbSp"

    override val prefsName: String
        get() = TAG

    var ongoingAbTest: OngoingAbTest? by gsonNullablePref<OngoingAbTest>()

    /** debug 模式，测试用 */
    var debug by booleanPref(false, "debug")

}
