/*
 * Click listener that finishes the given GuidePermissionActivity, closing that screen whichever
 * view it is attached to and whichever view is clicked.
 */
package app.measure;

import android.view.View;

import com.android.module.hr.GuidePermissionActivity;

import kotlin.reflect.KProperty;

public final class GuideCloseListener implements View.OnClickListener {
    public final GuidePermissionActivity activity;

    public GuideCloseListener(GuidePermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        KProperty[] properties = GuidePermissionActivity.delegatedProperties;
        this.activity.finish();
    }
}
