/*
 * Runs one lookup on its target, chosen by kind: the debug label matching a stored setting, the
 * result of a static helper, a field read, the app cache directory, or a chart bar border colour.
 * Each branch casts the target to the type that lookup needs.
 */
package app.ui.actions;

import bloodpressure.bloodpressureapp.bloodpressuretracker.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.TypedValue;

import app.alarm.DebugSettings;
import app.chart.HighlightedBarRenderer;
import functions.Supplier;
import app.images.ImageUtils;
import res.ResourceCache;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity;

import com.inmobi.media.Fj;
import com.moloco.sdk.internal.publisher.S_2;

import java.io.File;

import kotlin.reflect.KProperty;

public final class ContextResourceThunk implements Supplier {
    public final int kind;
    public final Object target;

    public ContextResourceThunk(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        DebugActivity debugActivity;
        switch (this.kind) {
            case 0:
                debugActivity = (DebugActivity)this.target;
                String[] labels = debugActivity.getDebugLabelsA();
                // Finds where the current setting sits in the second label array and returns the
                // entry at the same position in the first, so the two arrays must line up by
                // index. If the setting is absent, indexOf gives -1 and the array access throws
                // ArrayIndexOutOfBoundsException.
                return labels[java.util.Arrays.asList(debugActivity.getDebugLabelsB()).indexOf(DebugSettings.INSTANCE.getGuildLanCardSwitchConfig())];
            case 1:
                return Fj.c((Fj)this.target);
            case 2:
                return ((S_2)this.target).t.b;
            case 3:
                Bitmap.Config config = ImageUtils.defaultBitmapConfig;
                File file = ((Context)this.target).getCacheDir();
                // getCacheDir can return null, and this branch then throws at once rather than
                // returning null.
                if (file == null) throw new IllegalStateException("cacheDir == null");
                // The mkdirs result is ignored; it creates the directory if missing, and the File
                // is returned either way.
                file.mkdirs();
                return file;
            default:
                Resources resources = ((HighlightedBarRenderer)this.target).getContext().getResources();
                ThreadLocal<TypedValue> typedValueCache = ResourceCache.typedValueCache;
                // The colour is resolved with no theme, through the shared resource cache.
                return ResourceCache.ColorResolver.getColor(resources, R.color.hr_chart_bar_border, null);
        }
    }
}
