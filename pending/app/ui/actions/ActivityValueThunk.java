/*
 * Runs one of five small actions on its target, chosen by the kind code: finishing the add-record
 * screen, reading the notes-edit flag from its intent, resolving a locale for the guide screen,
 * reading the page origin from an intent, or clearing three fields of a stream object. Branches
 * that produce a value break out of the switch and return it at the end, while the side-effect
 * branches return Unit directly.
 */
package app.ui.actions;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPAddRecordActivity;
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.EditAddNotesActivity;
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideActivity;

import app.functions.Supplier;
import app.locale.LocaleUtils;
import app.measure.HeartRateResultActivity;
import app.runtime.Unit;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c_2;

import kotlin.reflect.KProperty;

public final class ActivityValueThunk implements Supplier {
    public final int kind;
    public final Object target;

    public ActivityValueThunk(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object object;
        switch (this.kind) {
            case 0:
                BPAddRecordActivity.Launcher launcher = BPAddRecordActivity.Companion;
                ((BPAddRecordActivity)this.target).finish();
                return Unit.INSTANCE;
            case 1:
                KProperty[] kPropertyArr = EditAddNotesActivity.$$delegatedProperties;
                // A missing extra yields false, so a screen started without it acts as not
                // editing; the boolean is boxed into the Object result.
                return ((EditAddNotesActivity)this.target).getIntent().getBooleanExtra(EditAddNotesActivity.EXTRA_IS_NOTES_EDIT, false);
            case 2:
                KProperty[] guideProperties = GuideActivity.$$delegatedProperties;
                object = LocaleUtils.resolveLocale((GuideActivity)this.target);
                break;
            case 3:
                KProperty[] resultProperties = HeartRateResultActivity.$$delegatedProperties;
                String stringExtra = ((HeartRateResultActivity)this.target).getIntent().getStringExtra("page_from");
                // Falls back to "tracker" when the intent has no page_from extra, so this branch
                // does not return null.
                object = stringExtra == null ? "tracker" : stringExtra;
                break;
            default:
                c_2 stream = (c_2)this.target;
                // The three fields are nulled in place and the object itself is kept; later reads
                // of these fields see null.
                stream.c = null;
                stream.d = null;
                stream.e = null;
                return Unit.INSTANCE;
        }
        return object;
    }
}
