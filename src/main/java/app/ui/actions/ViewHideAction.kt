/*
 * Hides the wrapped Lottie view; every kind sets visibility 8, which is View.GONE, so the view
 * also stops taking layout space.
 */
package app.ui.actions

import com.android.module.framework.view.LottieViewWrapperView

class ViewHideAction(val view: LottieViewWrapperView, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (this.kind) {
            0 -> {
                this.view.setVisibility(8)
                return
            }

            else -> {
                this.view.setVisibility(8)
                return
            }
        }
    }
}
