/*
 * Exposes DebugSettings.abKnowledgeTitleUseNew as a mutable property reference: get reads and set
 * writes the field on a receiver that must be a DebugSettings, and set requires a Boolean.
 */
package app.ui.actions

import kotlin.jvm.internal.MutablePropertyReference0Impl
import app.alarm.DebugSettings

class BooleanPropertyRef(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get(): Any? {
        val obj = (receiver) as DebugSettings
        return obj.abKnowledgeTitleUseNew
    }

    override fun set(value: Any?) {
        val obj = (receiver) as DebugSettings
        obj.abKnowledgeTitleUseNew = value as Boolean
    }

}
