// Stand-in for a Ktor IO internal (a byte channel that can be closed with a cause), only as far as the app's
// merged dispatch classes call it.
package io.ktor.utils.io;

public class a_2 {
    private Throwable cause;
    private boolean closed;

    public boolean h() {
        return closed;
    }

    public boolean b(Throwable cause) {
        if (closed) return false;
        this.cause = cause;
        closed = true;
        return true;
    }
}
