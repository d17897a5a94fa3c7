package app.ui.actions

import android.view.View
import app.settings.HomeFragment
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.InnerHomeActivity

/** Home's heart-rate entry: opens the heart-rate tracker page (InnerHomeActivity type 2). */
class ClickCallback(private val fragment: HomeFragment, private val kind: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        if (fragment.isAdded) InnerHomeActivity.Launcher.start(2, fragment.requireActivity(), "")
        return Unit
    }
}
