/*
 * Builds the app's colour palette once, on first use of ThemeColors, naming the entries other code
 * reads and creating the rest in sequence. Property initialisers and the init block run top to
 * bottom, so primary and onPrimary exist before the block starts. colors, built last from primary,
 * secondary and error, is the state AppTheme reads.
 */
package app.theme

import o0.A_2
import o0.P_2

object ThemeColors {

    val primary: Long = P_2.c(4282873599L)
    val onPrimary: Long = P_2.c(4280569292L)
    val secondary: Long
    val darkBackground: Long
    val nearBlack: Long
    val error: Long
    val accentRed: Long
    val white: Long
    val translucentWhite: Long
    val grey: Long
    val coral: Long
    val crimson: Long
    val offWhite: Long
    val dividerColor: Long
    val rippleColor: Long
    val colors: ColorState

    // Palette entries without a property are still created in this order
    init {
        P_2.c(4283329478L)
        P_2.c(4278220287L)
        secondary = P_2.c(4280626244L)
        darkBackground = P_2.c(4280164650L)
        nearBlack = P_2.c(4279176975L)
        error = P_2.c(4282008678L)
        accentRed = P_2.c(4294907202L)
        P_2.c(4280165433L)
        P_2.c(4282601333L)
        P_2.c(4281613660L)
        P_2.c(4281021262L)
        P_2.c(4279375655L)
        P_2.c(4278848794L)
        P_2.c(4278980638L)
        P_2.c(4280560451L)
        P_2.c(4283863807L)
        P_2.c(4279417711L)
        P_2.c(4294957628L)
        P_2.c(4294947328L)
        P_2.c(4294935117L)
        P_2.c(4294000704L)
        P_2.c(4283863807L)
        P_2.c(4284132214L)
        P_2.c(4294953216L)
        P_2.c(4293824310L)
        P_2.c(4294800965L)
        P_2.c(4294000704L)
        white = P_2.c(4294967295L)
        P_2.c(3875536895L)
        P_2.c(3439329279L)
        translucentWhite = P_2.c(2181038079L)
        // Every value given to P_2.b fits an Int, and every value given to P_2.c is above the Int
        // maximum, as with 2147483648.
        P_2.b(1308622847)
        P_2.c(4285560716L)
        grey = P_2.c(4289309878L)
        coral = P_2.c(4294914906L)
        crimson = P_2.c(4294246447L)
        P_2.c(4280915199L)
        P_2.c(4294920816L)
        P_2.c(4279152229L)
        P_2.c(4293697581L)
        P_2.c(4279992311L)
        P_2.c(4294901760L)
        P_2.c(4294967295L)
        P_2.c(4278190080L)
        P_2.c(4287137928L)
        P_2.c(4288124823L)
        P_2.c(4291611852L)
        P_2.c(4292401368L)
        P_2.c(4293848814L)
        offWhite = P_2.c(4294638330L)
        P_2.c(4285164917L)
        // Static read kept for class initialisation order
        A_2.j
        dividerColor = P_2.b(452984831)
        P_2.b(872415231)
        P_2.b(1291845631)
        P_2.c(2164260863L)
        P_2.c(2583691263L)
        P_2.c(3019898879L)
        P_2.c(3439329279L)
        P_2.b(436207616)
        P_2.c(2147483648L)
        P_2.c(3003121664L)
        P_2.c(3623878656L)
        P_2.b(452984831)
        P_2.c(3425975644L)
        P_2.c(4285626253L)
        P_2.c(4282864506L)
        P_2.c(4284247721L)
        P_2.b(1157627903)
        P_2.c(4283520873L)
        P_2.c(4280955210L)
        // rippleColor comes from A_2.d with 0.1F rather than from the table.
        rippleColor = A_2.b(A_2.d, 0.1F)
        // Must come last, since it reads primary, secondary and error; LocalColors builds its own
        // default instance from the same three.
        colors = ColorState(primary, secondary, error)
    }
}
