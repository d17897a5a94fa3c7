/*
 * Kind 0 submits the add-record form and returns Unit. Kind 1 returns true only when both a config
 * check and a connection check fail for the guide screen. Kinds 2 and 3 store a static helper's
 * result in b, which is returned after the switch.
 */
package app.ui.actions;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPAddRecordActivity;
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideActivity;

import app.ads5.SplashAdConfig;
import functions.Supplier;
import app.util.ConnectionInfo;
import kotlin.Unit;

import com.inmobi.media.D2_2;
import com.inmobi.media.Z2_2;
import com.inmobi.media.q3_2;

import kotlin.reflect.KProperty;

public final class RecordActivityThunk implements Supplier {
    public final int kind;
    public final Object target;

    public RecordActivityThunk(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object b;
        switch (this.kind) {
            case 0:
                BPAddRecordActivity.Launcher launcher = BPAddRecordActivity.Launcher;
                ((BPAddRecordActivity)this.target).submitRecord();
                return Unit.INSTANCE;
            case 1:
                KProperty[] kPropertyArr = new KProperty[0];
                // && short-circuits, so when the config check passes, false is returned without
                // checking the connection. For example, config off and no connection gives true,
                // while config off and connected gives false.
                if (!SplashAdConfig.isEnabledByConfig() && !ConnectionInfo.isAvailable(((GuideActivity)this.target).getApplicationContext())) {
                    return true;
                }
                return false;
            case 2:
                b = D2_2.a((D2_2)this.target);
                break;
            default:
                b = q3_2.b((Z2_2)this.target);
        }
        return b;
    }
}
