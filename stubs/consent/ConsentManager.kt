// Stand-in for the ad consent SDK (a consent form host): no form is ever loaded, so the screens go
// on as they do when no form is required; the app-open state starts unset.
package consent

import android.app.Activity

class ConsentManager private constructor() {
    /** App-open state: the end time of the last app open (-1 before any) and the year of birth (0 unknown). */
    class State {
        var appOpenEnd: Long = -1L
        var yearOfBirth: Int = 0
    }

    fun interface Listener {
        fun onFinished()
    }

    interface ConsentForm {
        fun show(activity: Activity, listener: ConsentDismissListener)
    }

    private val state = State()

    fun state(): State = state

    /** The loaded consent form; none loads in this stand-in. */
    var consentForm: ConsentForm? = null

    /** Told when the consent step is over. */
    var listener: Listener? = null

    companion object {
        private val instance = ConsentManager()

        @JvmStatic
        fun getInstance(): ConsentManager = instance
    }
}
