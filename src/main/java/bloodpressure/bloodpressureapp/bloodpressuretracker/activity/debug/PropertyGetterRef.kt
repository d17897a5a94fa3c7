/*
 * Exposes a mutable property reference as a () -> Boolean that reads its current value; only
 * receiver is kept.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity.debug

import kotlin.reflect.KMutableProperty0

class PropertyGetterRef(arity: Int, val receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    () -> Boolean {
    override fun invoke(): Boolean {
        return (receiver as KMutableProperty0<*>).get() as Boolean
    }
}
