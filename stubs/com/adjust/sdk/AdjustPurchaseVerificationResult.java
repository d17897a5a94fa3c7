// Stand-in for the Adjust attribution SDK (com.adjust.sdk): nothing is sent to a server.
// The answer to a purchase verification; the stand-in can't verify, so it answers "not verified".
package com.adjust.sdk;

public class AdjustPurchaseVerificationResult {
    public final String verificationStatus;
    public final int code;
    public final String message;

    public AdjustPurchaseVerificationResult(String verificationStatus, int code, String message) {
        this.verificationStatus = verificationStatus;
        this.code = code;
        this.message = message;
    }
}
