package app.ui.actions

import com.android.module.framework.view.LottieViewWrapperView
import core.Done
import functions.Supplier

class ViewHideAction(val view: LottieViewWrapperView, val kind: Int) : Supplier {
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                this.view.setVisibility(8)
                return Done
            }

            else -> {
                this.view.setVisibility(8)
                return Done
            }
        }
    }
}
