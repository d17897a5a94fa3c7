// Stand-in for Cronet's read step of a URL request (renamed); it reads nothing.
package app.net;

import org.chromium.net.impl.j_2;

public class ReadTask implements j_2.a_2 {
    @Override
    public void run() {
    }
}
