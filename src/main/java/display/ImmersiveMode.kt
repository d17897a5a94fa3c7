package display

import android.app.Activity
import app.support.SystemBars

/** Lays the page out under a transparent status bar (see [SystemBars.applyImmersiveMode]). */
fun Activity.applyImmersiveMode() = SystemBars.applyImmersiveMode(this)
