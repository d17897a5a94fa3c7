// Stand-in for the myTracker SDK's campaign service, only the step app.dispatch3.BackgroundTaskRunner runs; with the SDK absent it does nothing.
package com.my.tracker.campaign;

import ads.nativead.view.CampaignListener;

public class CampaignService {
    public static void a(CampaignService service, String campaignId, CampaignListener listener) {
    }
}
