/* Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack): only the members the app calls,
 * under the names it calls them (readable and release-build short names). It keeps the data, axes and renderers the app
 * sets and draws plain bars; no gestures, animation or zoom. */
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

/** Gesture callbacks under the app's short names; the stand-in chart calls f(event) on a single tap. */
public interface OnChartGestureListener {
    void a(MotionEvent me);
    void b(MotionEvent event);
    void c(MotionEvent me);
    void d(MotionEvent me);
    void e(MotionEvent me);
    void f(MotionEvent event);
    void g(MotionEvent event);
}
