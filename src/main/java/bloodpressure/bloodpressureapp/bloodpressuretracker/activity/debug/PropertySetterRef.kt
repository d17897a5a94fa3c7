/*
 * Exposes a mutable property reference as a (Boolean) -> Unit that writes the given value into it;
 * only receiver is kept.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity.debug

import kotlin.reflect.KMutableProperty0

class PropertySetterRef(arity: Int, val receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    (Boolean) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Boolean): Unit {
        (receiver as KMutableProperty0<Boolean>).set(value)
        return Unit
    }
}
