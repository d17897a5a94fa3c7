// Stand-in for the ad SDK's campaign listener type that app.dispatch3.BackgroundTaskRunner hands on.
package ads.nativead.view;

public interface CampaignListener {
}
