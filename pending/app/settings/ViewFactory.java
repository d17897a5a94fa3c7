/*
 * Produces a value on demand by kind, casting the stored target to the type that kind expects.
 * Kind 0 and any kind above 5 inflate layouts: an InfoFragment's view, or an AccountDialog layout
 * turned into an AccountDialogBinding after checking that every required child view exists. Kind 5
 * decides, for a MeasureActivity, between starting a measurement, requesting the camera permission
 * and opening the permission guide. Kinds 1 to 4 pass the target to static helpers.
 */
package app.settings;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import bloodpressure.bloodpressureapp.bloodpressuretracker.reminder.ReminderAdapter;

import com.android.module.framework.view.RadiusCardView;
import com.android.module.hr.GuidePermissionActivity;
import com.inmobi.media.Ie_2;
import com.inmobi.media.km;
import com.peppa.widget.CircleImageView;

import app.alarm.UserPrefs;
import app.measure.MeasureActivity;
import app.permission.CameraPermissionHelper;
import app.permission.PermissionHelper;
import app.profile.AccountDialog;
import binding.ViewFinder;
import databinding.AccountDialogBinding;
import functions.Supplier;
import runtime.VoidResult;
import strings.StringDecoder;

public final class ViewFactory implements Supplier {

    public final int kind;
    public final Object target;

    public ViewFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Inflating with a null parent and attachToRoot false returns the layout's root
                // view unattached, so the caller must add it to a parent.
                return LayoutInflater.from(((InfoFragment) target).requireContext()).inflate(2131558752, null, false);

            case 1:
                // Kinds 1 to 4 pass the target to a static method and return that method's result
                // unchanged.
                return ReminderAdapter.getWeekdayNames((ReminderAdapter) target);

            case 2:
                return Ie_2.a((Ie_2) target);

            case 3:
                return com.inmobi.media.d_2.b((Supplier) target);

            case 4:
                return km.o((km) target);

            case 5: {
                // Start measuring, ask for the camera permission, or open the permission guide
                MeasureActivity activity = (MeasureActivity) target;
                activity.trackEvent("");
                PermissionHelper helper = CameraPermissionHelper.helper;
                // If the permission is already granted, measurement starts straight away.
                if (helper.hasPermission(activity)) {
                    activity.startMeasure();
                } else if (UserPrefs.INSTANCE.isCameraPopupEnabled() && !activity.permissionRequested) {
                    activity.trackEvent("permcam_popup_show");
                    // The permissions requested are the ones held by the shared
                    // CameraPermissionHelper helper.
                    helper.requestPermission(activity, helper.permissions);
                } else {
                    activity.startActivity(new Intent(activity, GuidePermissionActivity.class));
                    activity.guideOpened = true;
                }
                return VoidResult.INSTANCE;
            }

            default: {
                // Inflate the account dialog layout and bind its views
                View root = ((AccountDialog) target)
                    .getLayoutInflater().inflate(2131558843, null, false);

                // Before each lookup runs, viewId is set to the id being looked up, so when a
                // lookup returns null the nested checks fall through with viewId naming the
                // missing view. For example, if the avatar is found but the crown is not, viewId
                // is 2131362819 when the exception is built.
                int viewId = 2131362793;
                // ViewFinder.findChildViewById takes the id first and the root second, and is
                // called for each of the nine required children in a fixed order.
                CircleImageView avatar = (CircleImageView) ViewFinder.findChildViewById(2131362793, root);
                if (avatar != null) {
                    viewId = 2131362819;
                    AppCompatImageView crown = (AppCompatImageView) ViewFinder.findChildViewById(2131362819, root);
                    if (crown != null) {
                        viewId = 2131362924;
                        Guideline guidelineStart = (Guideline) ViewFinder.findChildViewById(2131362924, root);
                        if (guidelineStart != null) {
                            viewId = 2131362926;
                            Guideline guidelineEnd = (Guideline) ViewFinder.findChildViewById(2131362926, root);
                            if (guidelineEnd != null) {
                                viewId = 2131362977;
                                ConstraintLayout contentLayout =
                                    (ConstraintLayout) ViewFinder.findChildViewById(2131362977, root);
                                if (contentLayout != null) {
                                    viewId = 2131363485;
                                    AppCompatTextView name =
                                        (AppCompatTextView) ViewFinder.findChildViewById(2131363485, root);
                                    if (name != null) {
                                        viewId = 2131363518;
                                        AppCompatTextView email =
                                            (AppCompatTextView) ViewFinder.findChildViewById(2131363518, root);
                                        if (email != null) {
                                            viewId = 2131363593;
                                            AppCompatTextView logout =
                                                (AppCompatTextView) ViewFinder.findChildViewById(2131363593, root);
                                            if (logout != null) {
                                                viewId = 2131363659;
                                                AppCompatTextView back =
                                                    (AppCompatTextView) ViewFinder.findChildViewById(2131363659, root);
                                                if (back != null) {
                                                    // The root itself must be a RadiusCardView. The two
                                                    // guidelines must exist but are not passed to the
                                                    // binding.
                                                    return new AccountDialogBinding(
                                                        (RadiusCardView) root,
                                                        avatar,
                                                        crown,
                                                        contentLayout,
                                                        name,
                                                        email,
                                                        logout,
                                                        back);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // This point is reached only when a child lookup failed, and the resource name of
                // viewId is appended to the message of the thrown NullPointerException.
                String resourceName = root.getResources().getResourceName(viewId);
                throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
            }
        }
    }
}
