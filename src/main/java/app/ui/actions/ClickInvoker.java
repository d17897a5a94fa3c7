/*
 * Returns a value or performs an action for the stored target, selected by kind. The options are a
 * debug sequence that shows an update notification, sends two reminder events and shows a toast;
 * mapping an activity's type value to TypeOptions; building a settings menu handler; reading a
 * Boolean from a renderer's state flow; or firing an optional click handler. Branches that only
 * act return Unit.INSTANCE. The state-flow branch returns null when anything on its path is
 * missing.
 */
package app.ui.actions;

import android.widget.Toast;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity;
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.InnerHomeActivity;
import bloodpressure.bloodpressureapp.bloodpressuretracker.utils.setting.SettingMenuHandler;

import com.inmobi.media.Fj;

import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import functions.Supplier;
import home.TypeOptions;
import app.settings.SettingsFragment;
import strings.StringDecoder;
import app.popup.UpdateNotifier;
import app.events.EventReporter;

import kotlin.reflect.KProperty;

public final class ClickInvoker implements Supplier {
    public final int kind;
    public final Object target;

    public ClickInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // functions.Supplier
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DebugActivity debugActivity = (DebugActivity) this.target;
                UpdateNotifier.INSTANCE.showUpdateNotification(debugActivity);
                String value = StringDecoder.decode("", "");
                // Two events are sent in order: the first with an empty value, the second with the
                // string decoded just before.
                EventReporter.sendReminderEvent(debugActivity, StringDecoder.decode("", ""), "");
                EventReporter.sendReminderEvent(debugActivity, StringDecoder.decode("", ""), value);
                Toast.makeText(debugActivity, StringDecoder.decode("", ""), 0).show();
                return Unit.INSTANCE;
            case 1:
                InnerHomeActivity.Launcher launcher = InnerHomeActivity.Companion;
                int typeValue = ((InnerHomeActivity) this.target).getTypeValue();
                // Type values 0, 1 and 2 map to FIRST, SECOND and THIRD. Any other value, such as
                // 5 or -1, maps to DEFAULT.
                return typeValue != 0 ? typeValue != 1 ? typeValue != 2 ? TypeOptions.DEFAULT : TypeOptions.THIRD : TypeOptions.SECOND : TypeOptions.FIRST;
            case 2:
                SettingsFragment.Companion settingsCompanion = SettingsFragment.Companion;
                // A new SettingMenuHandler bound to the fragment is built on each call.
                return new SettingMenuHandler((SettingsFragment) this.target);
            case 3:
                return Fj.a((Fj) this.target);
            case 4:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.v_2 renderer = ((com.moloco.sdk.internal.publisher.g_2) this.target).a.h.a;
                // Null is returned when the renderer or its state is missing. Otherwise the state
                // must be a MutableStateFlow, and its current value is cast to Boolean.
                if (renderer != null) {
                    StateFlow state = renderer.k();
                    if (state != null) {
                        return (Boolean) ((MutableStateFlow) state).getValue();
                    }
                }
                return null;
            default:
                Supplier<Unit> onClick = ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.c0_2) this.target).getOnClick();
                // The click handler is optional; without it this branch only returns Unit.
                if (onClick != null) {
                    onClick.invoke();
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
