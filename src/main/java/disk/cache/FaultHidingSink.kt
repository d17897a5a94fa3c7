/*
 * Wraps a sink so that I/O errors go to onError instead of being thrown. After a failure, later
 * writes are discarded.
 */
package disk.cache

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

class FaultHidingSink(delegate: Sink, val onError: (IOException) -> Unit): ForwardingSink(delegate) {

    var failed = false

    override fun write(source: Buffer, byteCount: Long) {
        // Skipping consumes the bytes, so the caller's buffer still drains as if they had been
        // written.
        if (failed) {
            source.skip(byteCount)
            return
        }

        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }

    /**
     * flush and close still reach the delegate after a failure, and each new error calls onError
     * again.
     */
    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }

}
