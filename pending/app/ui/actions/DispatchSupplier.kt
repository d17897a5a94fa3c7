/*
 * Produces a value on demand, with kind choosing both the target's type and the work done. Kind 0
 * looks up the display name of the stored debug option, and kinds 1 to 3 delegate to the target's
 * own methods. Kind 4 builds a two-level memory cache sized from the device's memory class, and
 * any other kind resolves a color from the note dialog adapter's context.
 */
package app.ui.actions

import android.app.ActivityManager
import androidx.core.content.ContextCompat
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity
import com.android.module.framework.adapter.EditNoteDialogAdapter
import com.inmobi.media.Fj
import com.inmobi.media.Yc_2
import prefs.AppPrefs

class DispatchSupplier(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val activity = target as DebugActivity
                val names = activity.optionNames
                // The result of Xf.n_2.y on the stored option and optionValues is used as an index
                // into optionNames, so it must fall within that list's bounds.
                return names[Xf.n_2.y(AppPrefs.debugOption, activity.optionValues)]
            }
            1 -> return Fj.f(target as Fj)
            2 -> return Yc_2.c(target as Yc_2)
            3 -> {
                (target as com.moloco.sdk.internal.publisher.h0_2).a()
                return Unit
            }
            4 -> {
                val context = (target as h5.e_2.a_2).a
                val builder = p5.c_2.a_2(context)
                val weakCache: p5.i_2 = if (builder.d) {
                    p5.g_2()
                } else {
                    p5.b_2()
                }
                val strongCache: p5.h_2
                if (builder.c) {
                    // builder.b is a fraction of the memory class, and zero or a negative fraction
                    // gives a size of 0.
                    val percent = builder.b
                    val maxSize: Int
                    if (percent > 0.0) {
                        // Memory cache size is a share of the app's memory class (in MB)
                        var memoryClass = 256
                        // If the service lookup or the flag read throws, the default of 256 MB is
                        // kept.
                        try {
                            val manager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                            // 0x100000: large heap requested in the manifest
                            memoryClass = if ((context.applicationInfo.flags and 0x100000) != 0) {
                                manager.largeMemoryClass
                            } else {
                                manager.memoryClass
                            }
                        } catch (e: Exception) {
                        }
                        val kb = 1024.0
                        // Example: a fraction of 0.25 with a memory class of 256 gives 0.25 × 256
                        // × 1024 × 1024 = 67,108,864 bytes, truncated to Int.
                        maxSize = (percent * memoryClass * kb * kb).toInt()
                    } else {
                        maxSize = 0
                    }
                    // A size of 0 or less, including one truncated to 0, falls back to p5.a_2
                    // wrapped around the same weak cache.
                    strongCache = if (maxSize > 0) p5.f_2(maxSize, weakCache) else p5.a_2(weakCache)
                } else {
                    strongCache = p5.a_2(weakCache)
                }
                // The same weak cache instance sits inside the strong cache and is also passed
                // alongside it, so both levels refer to one object.
                return p5.e_2(strongCache, weakCache)
            }
            else -> return ContextCompat.getColor((target as EditNoteDialogAdapter).context, 2131100661)
        }
    }
}
