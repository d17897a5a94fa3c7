/*
 * Returns a value picked by kind: kinds 0, 2 and 3 read from the captured target's types, kind 1
 * gives an iterator over a captured array, and kind 4 runs a captured supplier and returns Unit.
 * Any other kind returns the app cache directory.
 */
package app.dispatch3

import android.content.Context
import functions.Supplier
import com.inmobi.media.Fj
import com.moloco.sdk.internal.publisher.S_2

/**
 * Returns a value derived from the captured target; `kind` selects which one.
 */
class CacheDirProvider(
    private val target: Any?,
    private val kind: Int,
) : Supplier<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            0 -> Fj.d(target as Fj)
            1 -> (target as Array<*>).iterator()
            2 -> (target as S_2).t.c
            3 ->
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.h_2
                    .h(target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.h_2)
            4 -> {
                (target as Supplier<*>).invoke()
                Unit
            }
            else -> {
                val context = target as Context
                val cacheDir = context.cacheDir
                // The result of mkdirs is ignored; the directory is returned whether just created
                // or already present.
                if (cacheDir == null) {
                    throw IllegalStateException("cacheDir == null")
                } else {
                    cacheDir.mkdirs()
                    cacheDir
                }
            }
        }
}
