/*
 * Holds a sync outcome code and optional message.
 */
package app.sync

class SyncResult(val code: Int, val message: String?) {

    override fun toString(): String {
        return "$code, $message"
    }

}
