// Stand-in for Cronet's exception for a bound network that is gone (renamed).
package app.net;

import java.io.IOException;

public class NetworkUnavailableException extends IOException {
}
