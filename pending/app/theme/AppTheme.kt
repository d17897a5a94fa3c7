/*
 * Builds a theme value and a restartable composable body. ThemeContent reads the shared ColorState
 * from ThemeColors and builds a ripple and an o_2 from it. It passes them with the content to
 * ThemedContent while LocalColors provides that state, then registers ThemeContentRestart so the
 * body can run again.
 */
package app.theme

import Q.o_2

import R.l_2
import R.m_2
import R.x0_2
import R.y0_2

import T.B_2
import T.K0_2

import o0.A_2

object AppTheme
{


    // primary fills three colour slots; onPrimary, secondary and error fill one each, and A_2.d
    // fills the last four.
    val theme: l_2 = m_2.c(ThemeColors.primary,
                                        ThemeColors.onPrimary,
                                        ThemeColors.primary,
                                        ThemeColors.primary,
                                        ThemeColors.secondary,
                                        ThemeColors.error,
                                        A_2.d,
                                        A_2.d,
                                        A_2.d,
                                        A_2.d,
                                        2112)


    // Restartable body: provides the colour state and renders the content inside the theme
    fun ThemeContent(content: b0.c_2, composer: T.k_2?, changed: Int)
    {
        val restartComposer: T.l_2 = composer!!.p(-2138171655)
        // With changed 0, an m result of false gives dirty 2, so (dirty and 3) != 2 is false; a
        // true result gives 4, which makes it true.
        val dirty = (if (restartComposer.m(content)) 4 else 2) or changed
        if (restartComposer.C(dirty and 1, (dirty and 3) != 2)) {
            val colors: ColorState = ThemeColors.colors
            val ripple: y0_2     = x0_2.a(3, ThemeColors.rippleColor)
            val shapes: o_2      = o_2(
                                         (colors.colorState.value as A_2).a,
                                         (colors.colorState.value as A_2).a
                        )

            B_2.a(
                    LocalColors.localColors.a(colors),
                    b0.f_2.c(-1723622855, restartComposer, ThemedContent(ripple, shapes, content)),
                    restartComposer,
                    56
               )
        } else {
            // When C returns false, nothing is built here and only x() is called.
            restartComposer.x()
        }
        val scope: K0_2? = restartComposer.X()
        if (scope != null) {
            // The restart keeps the caller's changed, not dirty.
            scope.d = ThemeContentRestart(content, changed)
        }
    }
}
