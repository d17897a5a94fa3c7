// Stand-in for an internal of Google's next-gen Mobile Ads SDK (its component graph); only the member
// app.dialog.SettingsPanel reads.
package ads_mobile_sdk;

import java.util.function.Supplier;

public final class fb0 {
    public final Supplier<Object> T2;
    public Supplier<Object> a1;

    public fb0(Supplier<Object> initializer) {
        this.T2 = initializer;
    }
}
