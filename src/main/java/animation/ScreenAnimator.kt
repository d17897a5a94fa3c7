package animation

/** Animation resources of a screen's fragment transactions: enter, exit, pop enter, pop exit. */
abstract class ScreenAnimator {
    var enter: Int = 0
    var exit: Int = 0
    var popEnter: Int = 0
    var popExit: Int = 0
}
