// Stand-in for the Adjust attribution SDK (com.adjust.sdk): nothing is sent to a server.
package com.adjust.sdk;

public interface OnIsEnabledListener {
    void onIsEnabledRead(boolean isEnabled);
}
