/*
 * Packs several unrelated deferred computations into one function object, picking the branch by
 * the selector given at construction and casting the stored target to the type that branch
 * expects, so a mismatched target and selector throws ClassCastException on invoke. The branches
 * notify an ad listener, extract the password part of a URL string, read an intent extra, set a
 * profile label, and build a map from each keyword to the elements that contain it.
 */
package app.ads2

import app.alarm.AppDataPrefs
import databinding.ActivityProfileBinding
import app.measure.MeasureActivity
import app.util5.ResourceIds
import com.inmobi.media.km
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.e_2
import http.Url
import java.util.ArrayList
import java.util.LinkedHashMap

class DeferredComputation(private val target: Any?, private val selector: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (selector) {
            // Returns Unit when no listener is set, otherwise whatever onAdLoaded returns.
            0 -> {var cbk = (target as BaseAdManager).listener
                cbk?.onAdLoaded() ?: Unit
            }
            1 -> { val uri = (target as Url);val authLen = uri.password?.length
                // A null password yields null and an empty one yields an empty string, so only a
                // non-empty password reaches the substring scan below.
                if (authLen == null) {
                    null
                } else if (authLen == 0) {

                    ""
                } else {
                    // Password part: between the ':' after "scheme://user" and the '@'
                    val authStart = uri.protocol.name.length + 3
                    val authEnd = uri.urlString.indexOf(':', authStart) + 1
                    uri.urlString.substring(authEnd, uri.urlString.indexOf('@'))
                }
            }
            2 -> km.h(target as km)
            3 -> {
                (target as MeasureActivity).intent.getIntExtra("UPSTREAM_SOURCE", 0)
            }
            4 -> {
                (target as ActivityProfileBinding).valueText.setText(ResourceIds.labelFor(AppDataPrefs.gender))
                Unit
            }

            else -> { val kcp = target as e_2
                // Gathers the keywords of every element of kcp.a in order, keeping duplicates.
                val buffer = ArrayList<Any>()

                for (keyword in kcp.a) {
                    buffer.addAll(keyword.a())
                }
                // Sizes below 3 get capacity 16, otherwise size/3+size+1 with a floor of 16; for
                // example, 30 keywords give 30/3+30+1=41.
                val size = buffer.size;val linkedHashMapSize = if (size < 3) {
                    16
                } else {
                    maxOf(size / 3 + size + 1, 16)
                };val result = LinkedHashMap<Any, Any>(linkedHashMapSize)
                // A duplicate keyword rebuilds the same list and overwrites its entry, so the map
                // keeps one entry per distinct keyword in first-seen order.
                for (keyword in buffer) {
                    val listPerKeyword = ArrayList<Any>()
                    for (l in kcp.a) {
                        // Each keyword is cast to String, so a non-string keyword throws here.
                        if (l.a().contains(keyword as String)) {
                            listPerKeyword.add(l)
                        }
                    }
                    result.put(keyword, listPerKeyword)
                }
                result
            }
        }

    }
}
