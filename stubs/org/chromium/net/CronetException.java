// Stand-in for Cronet's CronetException (org.chromium.net); only the type and its constructor.
package org.chromium.net;

import java.io.IOException;

public abstract class CronetException extends IOException {
    protected CronetException(String message, Throwable cause) {
        super(message, cause);
    }
}
