// Stand-in for Cronet's upload start step (renamed); it uploads nothing.
package app.net;

import org.chromium.net.impl.i_2;
import org.chromium.net.impl.j_2;

public class UploadStartTask implements j_2.a_2 {
    public UploadStartTask(i_2.c_2 outputChannel, boolean singleUrl) {
    }

    @Override
    public void run() {
    }
}
