package bloodpressure.bloodpressureapp.bloodpressuretracker.activity.debug

import kotlin.jvm.internal.l_2
import kotlin.reflect.KMutableProperty0

class PropertyGetterRef(arity: Int, boundReceiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    l_2(arity, boundReceiver, owner, name, signature, flags), () -> Boolean {
    override fun invoke(): Boolean {
        return (receiver as KMutableProperty0<*>).get() as Boolean
    }
}
