// Stand-in for an internal of Google's next-gen Mobile Ads SDK (a remote service proxy over a binder): the constructor app/proto/RemoteProxy calls.
package ads_mobile_sdk;

import android.os.IBinder;

public class ko {
    public ko(IBinder remote, String packageName) {
    }
}
