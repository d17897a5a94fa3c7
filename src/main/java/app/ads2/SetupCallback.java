/*
 * Function0 that fetches a native ad for the stored context and then logs a message built from the
 * manager's log prefix. If either step throws, loading is cleared and the error is saved as the
 * prefix, a colon and the exception message. The unit value is returned in both cases.
 */
package app.ads2;

import android.content.Context;

import app.ads.AdSimpleManager;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import strings.StringDecoder;

public final class SetupCallback implements Function0 {
    public final NativeAdManager holder;
    public final Context context;

    public SetupCallback(NativeAdManager nativeAdManager, Context context) {
        this.holder = nativeAdManager;
        this.context = context;
    }

    @Override // app.func.Supplier
    public final Object invoke() {
        NativeAdManager manager = this.holder;
        Context context = this.context;
        try {
            manager.fetchNativeAd(context);
            // The log line is built only after fetchNativeAd returns normally, so a fetch that
            // throws is never logged here.
            String str = manager.getLogPrefix() + StringDecoder.decode("", "");
            AdSimpleManager.INSTANCE.logMessage(context, str);
        } catch (Exception e) {
            e.printStackTrace();
            manager.loading = false;
            // The saved text can end in "null" when the exception has no message.
            manager.setErrorMessage(manager.getLogPrefix() + ":" + e.getMessage());
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
