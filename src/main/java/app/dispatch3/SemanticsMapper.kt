/*
 * Maps one input according to kind: a map entry goes through gf_2.a, a receiver goes through
 * N0.y_2.c and e with mute_button, and for any other kind the input is safe-cast to xg.G_2, giving
 * null if it isn't one.
 */
package app.dispatch3

import com.inmobi.media.gf_2

class SemanticsMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> gf_2.a(input as MutableMap.MutableEntry<*, *>)
        1 -> {
            val receiver = input as N0.B_2
            N0.y_2.c(receiver, "mute_button")
            N0.y_2.e(receiver, "mute_button")
            Unit
        }
        else -> (input as bg.h_2.a_2) as? xg.G_2
    }
}
