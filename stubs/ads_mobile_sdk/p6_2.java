// Stand-in for an internal of Google's next-gen Mobile Ads SDK (an Open Measurement session's web view state: its id a, view b, state c and time d), as app/proto/WebViewUpdateTask uses them.
package ads_mobile_sdk;

import java.lang.ref.WeakReference;

public final class p6_2 {
    public String a;
    public WeakReference b;
    public int c;
    public long d;
}
