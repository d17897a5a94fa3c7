/*
 * Supplies a value on demand by switching on kind over the stored target. Kinds 0 to 5 cover a
 * debug preference reset, reading an intent extra, forwarding ad-closed and on-displayed events,
 * and building chat options. Any other kind returns the target unchanged. Branches that act only
 * for effect break out and return Unit.INSTANCE; the rest return their result directly. Each
 * branch casts target to its own type, so whoever creates the instance must pair kind and target.
 */
package app.ui.actions;

import app.ads2.BaseAdManager;

import app.ads.AdCallbackAdapter;

import android.widget.Toast;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity;
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.InnerHomeActivity;

import chat.ChatOptions;
import chatactions.ChatAction;

import com.android.module.torvimex.ui.AiChatActivity;

import core.Unit;
import functions.Supplier;
import app.alarm.AppDataPrefs;
import strings.StringDecoder;

import kotlin.reflect.KProperty;

public final class MultiInvoker implements Supplier {
    public final int kind;
    public final Object target;

    public MultiInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // functions.Supplier
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                KProperty[] properties = DebugActivity.delegatedProperties;
                AppDataPrefs appDataPrefs = AppDataPrefs.instance;
                // Sets the upgrade-dialog show count back to 0 and the stored user number to 951,
                // then the toast confirms it. Duration 0 is Toast.LENGTH_SHORT.
                appDataPrefs.setAppUpgradeDialogShowTimes(0);
                appDataPrefs.setAppUpgradeUserNum(951);
                Toast.makeText((DebugActivity) this.target, StringDecoder.decode("", ""), 0).show();
                return Unit.INSTANCE;
            case 1:
                InnerHomeActivity.Launcher launcher = InnerHomeActivity.Companion;
                // The int extra is boxed to Integer, and a missing key yields 0.
                return ((InnerHomeActivity) this.target).getIntent().getIntExtra(StringDecoder.decode("", ""), 0);
            case 2:
                AdCallbackAdapter adCallbackAdapter = ((BaseAdManager) this.target).listener;
                // A null listener makes this a no-op; either way the caller receives Unit.
                if (adCallbackAdapter != null) {
                    adCallbackAdapter.onAdClosed();
                    break;
                }
                break;
            case 3:
                AiChatActivity.Companion companion = AiChatActivity.Companion;
                ChatOptions chatOptions = new ChatOptions();
                // Each call builds fresh ChatOptions whose callback is a ChatAction of kind 1
                // bound to the chat activity.
                chatOptions.callback = new ChatAction((AiChatActivity) this.target, 1);
                return chatOptions;
            case 4:
                return ((com.moloco.sdk.internal.publisher.g_2) this.target).a.h.b;
            case 5:
                Supplier<Unit> onDisplayed = ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.c0_2) this.target).getOnDisplayed();
                // The on-displayed handler is optional; when it is absent nothing runs and Unit is
                // still returned.
                if (onDisplayed != null) {
                    onDisplayed.invoke();
                    break;
                }
                break;
            default:
                // Returns the stored object itself, which makes this instance a constant supplier.
                return this.target;
        }
        return Unit.INSTANCE;
    }
}
