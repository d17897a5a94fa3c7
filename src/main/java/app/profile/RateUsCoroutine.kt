/*
 * Suspends the caller until a ShowRateDialogCoroutine block, given the host activity, finishes on
 * the IO dispatcher.
 */
package app.profile

import strings.StringDecoder

import androidx.fragment.app.FragmentActivity
import app.rate.ShowRateDialogCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun goRateUs(host: FragmentActivity) {
    StringDecoder.decode("", "")
    withContext(Dispatchers.IO, ShowRateDialogCoroutine(host))
}
