/*
 * Holds one O0_2 built from 8, 12 and 16 through N.f_2.a.
 */
package app.theme

import R.O0_2

object SpacingValues
{
    val spacing: O0_2 = O0_2(
            N.f_2.a(8),
            N.f_2.a(12),
            N.f_2.a(16)
    )
}
