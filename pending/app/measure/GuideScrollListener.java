/*
 * Drives an ImageCrossfader from the vertical scroll offset and shrinks a header view as the
 * content scrolls. The crossfader's fadeStart, fadeEnd and fadeRange bound the fade window. The
 * activity's guideScrollHandle and chartIndex give the header's starting height and its floor.
 */
package app.measure;

import android.view.View;
import android.view.ViewGroup;

import feedback.ImageCrossfader;

import kotlin.reflect.KProperty;

public final class GuideScrollListener implements View.OnScrollChangeListener {
    public final ImageCrossfader fadeController;
    public final HeartRateResultActivity fragment;

    public GuideScrollListener(ImageCrossfader imageCrossfader, HeartRateResultActivity heartRateResultActivity) {
        this.fadeController = imageCrossfader;
        this.fragment = heartRateResultActivity;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        KProperty[] propertyDelegates;
        propertyDelegates = HeartRateResultActivity.propertyDelegates;
        float y = scrollY;
        ImageCrossfader crossfader = this.fadeController;
        float fadeStart = crossfader.fadeStart;
        // Progress is 1 above the fade window, 0 past it, and falls linearly inside it. For
        // example, with fadeStart 100 and fadeRange 200, scrollY 150 gives 1 - 50/200 = 0.75.
        if (y < fadeStart) {
            crossfader.applyProgress(1.0f);
        } else if (y <= crossfader.fadeEnd && fadeStart <= y) {
            crossfader.applyProgress(1.0f - ((y - fadeStart) / crossfader.fadeRange));
        } else {
            crossfader.applyProgress(0.0f);
        }
        HeartRateResultActivity heartRateResultActivity = this.fragment;
        // The header is resized only while scrollY is below guideScrollHandle, so past that point
        // it keeps its last height. The height is the handle minus the scroll, floored at
        // chartIndex: handle 300, scroll 250 and chartIndex 80 give max(80, 50) = 80.
        if (scrollY < heartRateResultActivity.guideScrollHandle) {
            ViewGroup.LayoutParams layoutParams = heartRateResultActivity.getBinding2().header.getLayoutParams();
            layoutParams.height = Math.max(heartRateResultActivity.chartIndex, heartRateResultActivity.guideScrollHandle - scrollY);
            heartRateResultActivity.getBinding2().header.setLayoutParams(layoutParams);
        }
    }
}
