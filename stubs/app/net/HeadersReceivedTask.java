// Stand-in for Cronet's headers-received step of a URL request (renamed); it reads nothing.
package app.net;

import org.chromium.net.impl.i_2;
import org.chromium.net.impl.j_2;

public class HeadersReceivedTask implements j_2.a_2 {
    public HeadersReceivedTask(i_2 request) {
    }

    @Override
    public void run() {
    }
}
