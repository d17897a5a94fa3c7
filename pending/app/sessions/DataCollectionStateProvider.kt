/*
 * Defers building one of two values until invoked. Kind 0 wraps the target key-value store in a
 * SessionSettingsStore. Any other kind reads the target node's composition locals to pick a ripple
 * alpha. The target is cast again on each call, so a target of the wrong type for its kind throws
 * ClassCastException.
 */
package app.sessions

import app.datastore.KeyValueStore
import app.graphics.ColorMath
import app.graphics.ColorValue
import app.node.LocalValues
import app.ripple.ContentColorLocal
import app.ripple.RippleAlphaDefaults
import app.ripple.RippleSettings
import app.ripple.ThemeAwareRippleNode
import app.ripple.ThemeColors
import app.ripple.ThemeColorsLocal
import kotlin.jvm.internal.Lambda

/**
 * Lazily supplies either the session settings store or the ripple alpha of a node, chosen by [kind].
 */
class DeferredValueProvider(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any>(0), () -> Any {

  override fun invoke(): Any {
    when (kind) {
      0 -> return SessionSettingsStore(target as KeyValueStore)
      else -> {
        val configurationLocal = RippleAlphaDefaults.configurationLocal
        val node = target as ThemeAwareRippleNode
        LocalValues.currentValueOf(node, configurationLocal) as RippleSettings
        val contentColor = (LocalValues.currentValueOf(node, ContentColorLocal.local) as ColorValue).value
        // Light themes pick the alpha by content color luminance
        return if ((LocalValues.currentValueOf(node, ThemeColorsLocal.local) as ThemeColors).isLight) {
          // White content has luminance 1.0, which is above 0.5, so it gets lightHighContrast;
          // luminance of exactly 0.5 gets lightLowContrast.
          if (ColorMath.luminance(contentColor) > 0.5f) RippleAlphaDefaults.lightHighContrast
          else RippleAlphaDefaults.lightLowContrast
        } else {
          // Dark themes get this alpha whatever the content color is.
          RippleAlphaDefaults.dark
        }
      }
    }
  }
}
