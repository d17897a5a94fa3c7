// Stand-in for Cronet's internal system-error exception (renamed); only its constructor.
package app.net;

import org.chromium.net.CronetException;

public class SystemErrorException extends CronetException {
    public SystemErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
