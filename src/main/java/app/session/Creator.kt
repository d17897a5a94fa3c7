/*
 * Contract for building a Session, with a shared default Loading factory.
 */
package app.session

import app.session.params.SessionParams

interface Creator {
    fun create(source: SessionSource, params: SessionParams): Session

    companion object {
        @JvmField
        val FACTORY: Session.Loading = Session.Loading()
    }
}
