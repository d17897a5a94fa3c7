/*
 * Carries out an action or fetches a value for the stored target, chosen by kind. It shows a debug
 * HealthReminderDialog, reads a string extra from InnerHomeActivity's intent, detaches a banner
 * view, or delegates to static helpers and a nested field of library targets. The banner branch is
 * the only one that breaks out and returns Unit after the switch; all others return directly.
 */
package app.ui.actions;

import bloodpressure.bloodpressureapp.bloodpressuretracker.R;
import android.view.View;
import android.view.ViewGroup;

import app.ads2.BannerAdManager;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity;
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.InnerHomeActivity;

import com.inmobi.media.Fj;
import com.inmobi.media.Lc_2;
import com.inmobi.media.Zc_2;
import com.inmobi.media.e2_2;
import com.inmobi.media.vn;

import kotlin.Unit;
import app.dialog2.HealthReminderDialog;
import functions.Supplier;
import strings.StringDecoder;

import kotlin.reflect.KProperty;

public final class ToastInvoker implements Supplier {
    public final int kind;
    public final Object target;

    public ToastInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // functions.Supplier
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The dialog is built from the custom title and message string resources with its
                // flag set to true, then shown with a decoded message string.
                new HealthReminderDialog((DebugActivity) this.target, R.string.health_reminder_custom_title, R.string.health_reminder_custom_message, true).showMessage(StringDecoder.decode("", ""));
                return Unit.INSTANCE;
            case 1:
                InnerHomeActivity.Launcher launcher = InnerHomeActivity.Companion;
                // getStringExtra yields null when the key is absent, so callers must handle a null
                // result.
                return ((InnerHomeActivity) this.target).getIntent().getStringExtra(StringDecoder.decode("", ""));
            case 2:
                BannerAdManager bannerAdManager = (BannerAdManager) this.target;
                try {
                    // Detaches the banner from whatever parent holds it. A missing view or parent
                    // skips the removal.
                    View view = bannerAdManager.getBannerView();
                    if (view != null) {
                        ViewGroup viewGroup = (ViewGroup) view.getParent();
                        if (viewGroup != null) {
                            viewGroup.removeView(view);
                        }
                    }
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 3:
                return Fj.b((Fj) this.target);
            case 4:
                return Lc_2.a((Zc_2) this.target);
            case 5:
                return e2_2.e((e2_2) this.target);
            case 6:
                return vn.a((vn) this.target);
            default:
                return ((com.moloco.sdk.internal.publisher.g_2) this.target).a.c();
        }
        return Unit.INSTANCE;
    }
}
