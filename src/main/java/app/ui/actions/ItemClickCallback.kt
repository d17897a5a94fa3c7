package app.ui.actions

import android.view.View
import app.settings.HomeFragment
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.InnerHomeActivity

/** Home's blood-sugar card: opens the blood-sugar tracker page (InnerHomeActivity type 0). */
class ItemClickCallback(private val fragment: HomeFragment, private val kind: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        if (fragment.isAdded) InnerHomeActivity.Launcher.start(0, fragment.requireActivity(), "")
        return Unit
    }
}
