/*
 * Models the rows of a debug list as a sealed set of MultiItemEntity kinds. Each kind reports a
 * fixed itemType (0 title, 1 action, 2 switch, 3 input), which a multi-type adapter can use to
 * pick a row layout. Switch rows read and write a Boolean property through getter and setter
 * function objects. Input rows show any property as text.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity.debug

import com.chad.library.adapter.base.entity.MultiItemEntity

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KMutableProperty0

import strings.StringDecoder

sealed class DebugItem: MultiItemEntity {

    data class TitleItem(val title: String): DebugItem() {

        override val itemType: Int get() = 0
    }

    class ActionItem(val title: String, val onClick: () -> Unit): DebugItem() {

        override val itemType: Int get() = 1
    }

    class SwitchItem(
        val title: String,
        val valueProvider: () -> Boolean,
        val onToggle: (Boolean) -> Unit
    ): DebugItem() {
        override val itemType: Int get() = 2

        object SwitchItemFactory {

            /**
             * Wraps the one property reference in both a PropertyGetterRef and a
             * PropertySetterRef, so the switch reads its state and writes toggles back into the
             * same property. The property must hold a Boolean, or the getter's cast throws.
             */
            fun create(propertyTitle: String, receiver: MutablePropertyReference0): SwitchItem {
                return SwitchItem(
                    propertyTitle,
                    PropertyGetterRef(0, receiver, KMutableProperty0::class.java, StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0),
                    PropertySetterRef(1, receiver, KMutableProperty0::class.java, StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0)
                )
            }
        }
    }

    /**
     * onChange receives a refresh callback. The fromProperty rows simply run the callback they are
     * given.
     */
    class InputItem(val title: String, val valueProvider: () -> String, val onChange: (() -> Unit) -> Unit): DebugItem() {
        override val itemType: Int get() = 3

        companion object {
            /** A row that shows the current value of [property]; a click shows it afresh. */
            fun fromProperty(title: String, property: KMutableProperty0<*>): InputItem =
                InputItem(title, { property.get().toString() }, { refresh -> refresh() })
        }
    }
}
