package base

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import bloodpressure.bloodpressureapp.bloodpressuretracker.R

/** The screen's toolbar (id toolbar) runs [onBack] when its navigation button is tapped. */
fun Activity.setupToolbar(onBack: () -> Unit) {
    findViewById<Toolbar?>(R.id.toolbar)?.setNavigationOnClickListener { onBack() }
}
