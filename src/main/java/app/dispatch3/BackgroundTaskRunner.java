/*
 * Runnable that holds a kind and three captured objects and, when run, passes them to one of two
 * static calls. Kind 0 calls Bo.a with target as a web asset cache config, first as a Bo and
 * second as a Context. Any other kind calls CampaignService.a with target as the service, first as
 * a String and second as a CampaignListener.
 */
package app.dispatch3;

import ads.nativead.view.CampaignListener;

import android.content.Context;

import com.inmobi.media.Bo;
import com.inmobi.media.core.config.models.AdConfig;
import com.my.tracker.campaign.CampaignService;

public final class BackgroundTaskRunner
  implements Runnable
{
  public final int kind;
  public final Object target;
  public final Object first;
  public final Object second;
  
  public BackgroundTaskRunner(Object paramObject1, Object paramObject2, Object paramObject3, int paramInt)
  {
    this.kind = paramInt;
    this.target = paramObject1;
    this.first = paramObject2;
    this.second = paramObject3;
  }
  
  @Override
  public final void run()
  {
    switch (kind)
    {
    case 0: 
      {
        Bo localBo = (Bo)first;
        Context localContext = (Context)second;
        Bo.a((AdConfig.WebAssetCacheConfig)target, localBo, localContext);
        return;
      }
    default: 
      {
        CampaignListener localListener = (CampaignListener)second;
        CampaignService.a((CampaignService)target, (String)first, localListener);
        return;
      }
    }
  }
}
