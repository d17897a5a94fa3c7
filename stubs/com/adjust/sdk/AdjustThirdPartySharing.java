// Stand-in for the Adjust attribution SDK (com.adjust.sdk): nothing is sent to a server.
// Whether data may be shared with third parties.
package com.adjust.sdk;

public class AdjustThirdPartySharing {
    public final Boolean isEnabled;

    public AdjustThirdPartySharing(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }
}
