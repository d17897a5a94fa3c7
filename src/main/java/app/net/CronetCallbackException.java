/*
 * Concrete CallbackException whose message and cause go unchanged to the superclass.
 */
package app.net;

import org.chromium.net.CallbackException;

public final class CronetCallbackException extends CallbackException {
    public CronetCallbackException(String message, Throwable cause) {
        super(message, cause);
    }
}
