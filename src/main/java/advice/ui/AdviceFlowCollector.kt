package advice.ui

import app.ads6.NewResultRewardAd
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import com.android.biz.ExclusiveAdviceFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the reward ad lock state and runs the delayed interstitial check whenever it is unlocked.
 */
class AdviceFlowCollector(
    private val fragment: ExclusiveAdviceFragment,
) {
    suspend fun run() {
        val collector = Emitter(fragment)
        NewResultRewardAd.adLockState.collect(collector)
    }

    class Emitter(private val fragment: ExclusiveAdviceFragment) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            if (!(value as Boolean)) {
                fragment.lifecycleScope.launch {
                    ReviewDelayCoroutine(fragment).run()
                }
            }
        }
    }
}
