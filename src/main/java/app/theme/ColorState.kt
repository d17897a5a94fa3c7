/*
 * Only the first colour is kept in state; the other two are made and dropped.
 */
package app.theme

import T.n1_2
import T.x0_2

import o0.A_2

class ColorState(colour: Long, colour2: Long, colour3: Long)
{
    val colorState: x0_2 = n1_2.d(A_2(colour))

    init {
        n1_2.d(A_2(colour2))
        n1_2.d(A_2(colour3))
    }
}
