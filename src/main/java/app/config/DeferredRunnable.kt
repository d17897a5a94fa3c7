/*
 * Runs one of two deferred actions chosen by kind: 0 casts owner to S8.k_2, sends event 1028 and
 * then drains its subscriber holders; any other kind casts owner to e.i_2 and calls its back-press
 * accessor, swallowing two framework exceptions identified by exact message. A mismatched owner
 * type makes the cast throw ClassCastException.
 */
package app.config

public class DeferredRunnable(public val owner: Any, public val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val task = owner as S8.k_2

                // Sends event 1028, then releases the listener holders.
                val settingsCache = task.V()
                task.a0(settingsCache, 1028, Ab.k_2(settingsCache))

                val subscribers = task.f
                val holders = subscribers.d
                for (subscriber in holders) {
                    // Every holder gets d set, but only those with c set are forwarded, and c is
                    // cleared first so each is forwarded at most once.
                    subscriber.d = true
                    if (subscriber.c) {
                        subscriber.c = false
                        val event = subscriber.b.b()
                        subscribers.c.a(subscriber.a, event)
                    }
                }

                // The list is cleared only after the loop, so the iteration is not disturbed; g is
                // set last.
                holders.clear()
                subscribers.g = true
            }
            else -> {
                val target = owner as e.i_2
                try {
                    e.i_2.`access$onBackPressed$s1027565324`(target)
                } catch (ex: IllegalStateException) {
                    // Only this exact message is swallowed; any other IllegalStateException is
                    // rethrown.
                    if (ex.message != "Can not perform this action after onSaveInstanceState") throw ex
                } catch (ex: NullPointerException) {
                    // Only this exact message is swallowed; any other NullPointerException is
                    // rethrown.
                    if (ex.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") throw ex
                }
            }
        }
    }
}
