/*
 * Holds a flag that is fixed at first access and is true when the install attribution class is at
 * least 1, plus a persisted hasSendEvent boolean.
 */
package app.alarm

import app.data.base.PreferenceHolder
import install.referrer.AttributionManager

object BuyUserSettings : PreferenceHolder() {

    override fun getStoreName(): String {
        return "buy_user"
    }


    val isEnabledFlag: Boolean = AttributionManager.classifySource() >= 1

    var hasSendEvent by booleanPref(false, "hasSendEvent")

}
