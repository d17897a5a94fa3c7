package animation

/** No animation unless the screen sets one. */
class DefaultScreenAnimator : ScreenAnimator()
