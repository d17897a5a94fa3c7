package conditions

import android.content.Context
import app.startup.bridge.StartupPlugin

object LaunchCondition {
    /**
     * Whether the engine's Dart side runs and takes over showing a placement (StartupPlugin asks it
     * over its channel); otherwise the app shows the placement itself.
     */
    @JvmStatic
    fun isMet(context: Context): Boolean {
        val engine = StartupPlugin.engine ?: return false
        return StartupPlugin.channel != null && engine.c.e && engine.c.a.isAttached()
    }
}
