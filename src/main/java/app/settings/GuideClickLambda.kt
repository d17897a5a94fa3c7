package app.settings

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util5.MainSuspendContinuation
import kotlinx.coroutines.launch

/** The main screen guide's button (step 2): finishes the guide through [GuideStep2Coroutine]. */
class GuideClickLambda(private val fragment: MainFragment, private val kind: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        fragment.lifecycleScope.launch {
            MainSuspendContinuation(GuideStep2Coroutine(fragment)).invoke(this)
        }
        return Unit
    }
}
