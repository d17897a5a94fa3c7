// Stand-in for an internal of Google's next-gen Mobile Ads SDK (its initializer and the scope it works in);
// only the member app.dialog.SettingsPanel reads.
package ads_mobile_sdk;

import kotlinx.coroutines.CoroutineScope;

public final class uc1 {
    public final CoroutineScope b_4;

    public uc1(CoroutineScope scope) {
        this.b_4 = scope;
    }
}
