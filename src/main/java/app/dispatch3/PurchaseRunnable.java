/*
 * Runnable holding up to three objects plus a kind that picks the static call made on run. Kind 0
 * calls Ha.a with the xi target, the Ha argument and the string extra. Kind 1 calls
 * ActivityHandler.D with a purchase and a verification listener. Any other kind calls n0_2.a with
 * two strings.
 */
package app.dispatch3;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustPlayStorePurchase;
import com.adjust.sdk.OnPurchaseVerificationFinishedListener;
import com.inmobi.media.Ha;
import com.inmobi.media.xi;
import com.my.tracker.obfuscated.n0_2;

public final class PurchaseRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object extra;
    public final Object argument;

    


@Override
public final void run() {
  switch (this.kind) {
        case 0:
        xi   source               = (xi) target;
   
       Ha  ha     =(Ha) this.argument;
    String packageName = (String) this.extra;
        
    Ha.a(source, ha,packageName) ;

    return  ;
        case 1:
 ActivityHandler activityHandler = (ActivityHandler)target;
    AdjustPlayStorePurchase purchase = (AdjustPlayStorePurchase)this.argument;
    OnPurchaseVerificationFinishedListener listener =(OnPurchaseVerificationFinishedListener) this.extra;

    ActivityHandler.D(activityHandler,purchase,listener);  
    return ;
        default:
           n0_2 tracker        = (n0_2) target;
   
    packageName   = (String) this.extra;
    String url              = (String) this.argument;
    
    n0_2.a(tracker, packageName,url) ;
    return  ;
    }
}

/**
 * The parameter order differs from the field order: data becomes argument and symbol becomes
 * extra.
 */
public PurchaseRunnable(Object alias, Object data, Object symbol, int receiver) {
        this.kind =  receiver ;
        this.target = alias;
        this.argument = data;
        this.extra= symbol;
    }

/**
 * Fixes kind 2 and stores the first string as extra, which run passes to n0_2.a ahead of the
 * second string.
 */
public PurchaseRunnable(n0_2 amount, String alias, String symbol) {
        this.kind = 2 ;
        this.target = amount;
        this.extra= alias;
        this.argument= symbol;
    }
}
