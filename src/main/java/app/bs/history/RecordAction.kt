package app.bs.history

import android.app.Activity
import ads.GlobalNativeAd
import records.GlucoseRecord
import functions.InputCallback
import com.android.module.bs.adapter.BSHistoryAdapter
import com.android.module.bs.ui.BSResultActivity
import com.android.module.framework.view.roundview.DJRoundConstraintLayout

// kind 0 opens the result screen for a history record; any other kind binds the native ad once shown
class RecordAction(val kind: Int, val host: Any?, val target: Any?) : InputCallback<Any?, Unit> {
    override fun invoke(value: Any?) {
      if (kind==0){
        // Kind 0 needs host to be a BSHistoryAdapter and target a GlucoseRecord, or these casts
        // throw.
        BSResultActivity.start((host as BSHistoryAdapter).context, target as GlucoseRecord, "history")
      }else{
        // Other kinds need value to be a Boolean, and the ad is bound only when it is true.
        val it = value as Boolean
        if (it) {
          val nativeAd = GlobalNativeAd.loader
          GlobalNativeAd.show(host as Activity, target as DJRoundConstraintLayout, 2, null)
        }
      }
    }
}
