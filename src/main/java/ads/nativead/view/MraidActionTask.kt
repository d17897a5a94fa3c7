/*
 * A Runnable that posts one of four results chosen by the type code. Type 0 finishes an MRAID
 * expand, type 1 passes a credential failure to a login handler's callback, and type 2 reports an
 * ad click to a Moloco show callback. Any other code clears a ResourceCache with the given
 * LongSparseArray.
 */
package ads.nativead.view

import android.text.TextUtils
import android.util.LongSparseArray
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback
import com.moloco.sdk.publisher.MolocoAd
import credentialerrors.CredentialFailure
import login.LoginHandler
import resources.ResourceCache

class MraidActionTask(
    val type: Int,
    val owner: Any,
    val extra: Any
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val expandCallback = owner as MraidController.ExpandCallback
                val str = extra as String
                // TextUtils.isEmpty treats both null and "" as empty. For such a string the bridge
                // gets an error under the "expand" action and the dialog closes, instead of any
                // content loading.
                val empty = TextUtils.isEmpty(str)
                val bridge = expandCallback.bridge
                if (!empty) {
                    bridge.load(str)
                } else {
                    bridge.reportError("expand", "Failed to handling mraid")
                    expandCallback.dialog.dismiss()
                }
            }
            1 -> {
                val loginHandler = owner as LoginHandler
                val failure = extra as CredentialFailure
                // requireCallback is used here instead of a nullable read, so the failure goes
                // straight to whatever callback the handler holds.
                loginHandler.requireCallback().onError(failure)
            }
            2 -> {
                // Only the ad's unit id is passed to the show callback, not the MolocoAd itself.
                val adUnitId = (extra as MolocoAd).adUnitId
                (owner as MolocoUnityShowCallback).onAdClicked(adUnitId)
            }
            else -> ResourceCache.Cleaner.clear(owner as ResourceCache, extra as LongSparseArray<*>)
        }
    }
}
