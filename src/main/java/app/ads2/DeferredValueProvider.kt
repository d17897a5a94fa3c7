/*
 * Runs one of two deferred actions chosen by the selector. Selector 0 reports a load failure to
 * the manager's listener, using the data as the message, and any other selector extracts the path
 * part of a URL.
 */
package app.ads2

import http.Url
import java.io.Serializable

class DeferredValueProvider(private val target: Any?, private val data: Serializable?, private val selector: Int) :
        () -> Any? {

    override fun invoke(): Any? {
        return when (selector) {
            0 -> { var callback = (target as BaseAdManager).listener
                callback?.onAdFailed(data as String)
                Unit
            }
            else -> { val segments = (target as ArrayList<*>).isEmpty()
                if (segments) { "" } else {
                    // Path part of the URL: from the first '/' after "scheme://" up to '?' or '#'
                    val uri = data as Url
                    val startIndex = uri.urlString.indexOf('/', uri.protocol.name.length + 3)
                    if (startIndex == -1) {
                        ""
                    } else {
                        val endIndex = uri.urlString.indexOfAny(charArrayOf('?','#'), startIndex, false)
                        if (endIndex == -1) {
                            uri.urlString.substring(startIndex)
                        } else {
                            uri.urlString.substring(startIndex, endIndex)
                        }
                    }
                }
            }
        }

    }
}
