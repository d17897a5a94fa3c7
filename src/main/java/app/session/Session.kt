/*
 * Session keeps its source as a public field. Loading is the Creator that builds plain sessions.
 * All Loading instances compare equal and share one hash code.
 */
package app.session

import app.session.params.SessionParams

class Session(@JvmField val source: SessionSource, params: SessionParams) {
    class Loading : Creator {
        override fun create(source: SessionSource, params: SessionParams): Session {
            return Session(source, params)
        }

        override fun equals(d: Any?): Boolean {
            return d is Loading
        }

        override fun hashCode(): Int {
            return Loading::class.java.hashCode()
        }
    }
}
