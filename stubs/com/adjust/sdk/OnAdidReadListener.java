// Stand-in for the Adjust attribution SDK (com.adjust.sdk): nothing is sent to a server.
package com.adjust.sdk;

public interface OnAdidReadListener {
    void onAdidRead(String adid);
}
