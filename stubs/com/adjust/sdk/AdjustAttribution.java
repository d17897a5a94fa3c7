// Stand-in for the Adjust attribution SDK (com.adjust.sdk): nothing is sent to a server.
// An attribution: the network, campaign, ad group and creative an install came from.
package com.adjust.sdk;

public class AdjustAttribution {
    public String trackerToken = "";
    public String trackerName = "";
    public String network = "";
    public String campaign = "";
    public String adgroup = "";
    public String creative = "";
    public String clickLabel = "";
    public String adid = "";

    @Override
    public String toString() {
        return "AdjustAttribution(" + network + ", " + campaign + ", " + adgroup + ", " + creative + ")";
    }
}
