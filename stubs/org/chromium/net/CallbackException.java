// Stand-in for Cronet's CallbackException (an exception thrown by an app callback); only its constructor.
package org.chromium.net;

public abstract class CallbackException extends CronetException {
    protected CallbackException(String message, Throwable cause) {
        super(message, cause);
    }
}
