package app.ui.animation

import rateanim.StarAnimState

/**
 * The rating sheet's hint: lights the stars one after another up to [step], every 150 ms, then
 * clears them; it stops once the user has picked a rating.
 */
class StarAnimationRunnable(private val state: StarAnimState, private val step: Int) : Runnable {
    override fun run() {
        val view = state.view
        if (view.rating != 0) return
        if (step <= 5) {
            view.starSelector.select(step - 1)
            view.star1.postDelayed(StarAnimationRunnable(state, step + 1), 150L)
        } else {
            view.starSelector.select(-1)
        }
    }
}
