package app.theme

import T.N_2

object LocalColors {

    // Composition local holding the colour state, with a default instance
    val localColors: N_2<ColorState> = N_2 {
        // Same primary, secondary and error arguments as ThemeColors.colors.
        ColorState(
            ThemeColors.primary,
            ThemeColors.secondary,
            ThemeColors.error
        )
    }
}
