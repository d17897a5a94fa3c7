package app.ui.actions

import android.view.View
import app.settings.HomeFragment

/** Home's blood-pressure card: opens the blood-pressure tracker page (InnerHomeActivity type 1). */
class CardClickCallback(private val fragment: HomeFragment, private val kind: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        fragment.onClickBpCard("")
        return Unit
    }
}
