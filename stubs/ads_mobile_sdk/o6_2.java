// Stand-in for an internal of Google's next-gen Mobile Ads SDK (the Open Measurement session registry: its instance c and sessions a), as app/proto/WebViewUpdateTask reads them; there is no instance.
package ads_mobile_sdk;

import java.util.ArrayList;

public final class o6_2 {
    public static o6_2 c;
    public final ArrayList a = new ArrayList();
}
