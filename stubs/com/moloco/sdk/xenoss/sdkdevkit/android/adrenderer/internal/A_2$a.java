// Stand-in for a Moloco SDK internal (a renderer's attach-state listener) that the merged dispatch
// class app/dispatch3/ResultHandler removes from a view; with the SDK absent it reacts to nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import android.view.View;

public class A_2$a implements View.OnAttachStateChangeListener {
    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
