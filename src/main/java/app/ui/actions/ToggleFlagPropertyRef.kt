/*
 * Exposes DebugSettings.toastEvent as a mutable property reference whose get and set read and
 * write that field on a DebugSettings receiver; set casts its value to Boolean.
 */
package app.ui.actions

import kotlin.jvm.internal.MutablePropertyReference0Impl
import app.alarm.DebugSettings

class ToggleFlagPropertyRef(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get(): Any? {
        val obj = (receiver) as DebugSettings
        return obj.toastEvent
    }

    override fun set(value: Any?) {
        val obj = (receiver) as DebugSettings
        obj.toastEvent = value as Boolean
    }

}
