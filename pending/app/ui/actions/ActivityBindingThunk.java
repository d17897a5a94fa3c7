/*
 * Runs one of four actions on the stored target, chosen by the kind code fixed at construction.
 * Kind 0 launches a background coroutine for the debug screen and kind 1 wraps a view model's
 * current state in a flow. Kind 2 forwards the target to a static helper, and any other kind
 * builds an account-status binding by looking up each required child view. Each branch casts the
 * target, so the kind and the target's type must match or a ClassCastException is thrown.
 */
package app.ui.actions;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.AccountStatusBinding;
import app.coroutines.CoroutineUtils;
import app.coroutines.DispatcherProvider;
import app.flow.FlowFactory;
import app.functions.Supplier;
import app.mvi.MviBaseViewModel;
import app.profile.AccountStatusView;
import app.runtime.Unit;
import app.scheduling.BackgroundContext;
import app.scheduling.PoolDispatcher;
import strings.StringDecoder;
import app.views.ViewFinder;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity;

import com.inmobi.media.Fj;
import com.peppa.widget.CircleImageView;

import kotlin.reflect.KProperty;

public final class ActivityBindingThunk implements Supplier {
    /**
     * Selects the branch in invoke; any value other than 0, 1 or 2 falls through to the binding
     * branch.
     */
    public final int kind;
    /**
     * Receiver for the chosen branch; its runtime type must match the kind.
     */
    public final Object target;

    public ActivityBindingThunk(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                KProperty[] kPropertyArr = DebugActivity.$$delegatedProperties;
                DebugActivity debugActivity = (DebugActivity)this.target;
                // Gets a coroutine scope for the activity; the launch below runs the debug block
                // on the background dispatcher, not on the caller's thread.
                androidx.lifecycle.t_2 scope = androidx.lifecycle.z_2.a(debugActivity);
                PoolDispatcher defaultDispatcher = DispatcherProvider.defaultDispatcher;
                // The block receives the activity and a null second argument; the result of the
                // launch is not kept, and Unit is returned at once.
                CoroutineUtils.launch(scope, BackgroundContext.dispatcher, new DebugCoroutineBlock(debugActivity, null), 2);
                return Unit.INSTANCE;
            case 1:
                return FlowFactory.of(((MviBaseViewModel)this.target).currentState());
            case 2:
                return Fj.l((Fj)this.target);
            default:
                AccountStatusView accountStatusView = (AccountStatusView)this.target;
                // i always holds the id being checked, so a failed lookup can report exactly which
                // view was missing.
                int i = 2131361842;
                AppCompatImageView imageView = (AppCompatImageView)ViewFinder.findById(2131361842, accountStatusView);
                if (imageView != null) {
                    i = 2131361901;
                    // This text view must be present, but it is not kept, because the binding
                    // takes only the root and six child views.
                    if ((AppCompatTextView)ViewFinder.findById(2131361901, accountStatusView) != null) {
                        i = 2131362216;
                        ConstraintLayout constraintLayout = (ConstraintLayout)ViewFinder.findById(2131362216, accountStatusView);
                        if (constraintLayout != null) {
                            i = 2131362253;
                            // Another required but unkept view; it is checked only for presence.
                            if ((ConstraintLayout)ViewFinder.findById(2131362253, accountStatusView) != null) {
                                i = 2131362254;
                                ConstraintLayout view = (ConstraintLayout)ViewFinder.findById(2131362254, accountStatusView);
                                if (view != null) {
                                    i = 2131362792;
                                    CircleImageView circleImageView = (CircleImageView)ViewFinder.findById(2131362792, accountStatusView);
                                    if (circleImageView != null) {
                                        i = 2131363486;
                                        AppCompatTextView textView2 = (AppCompatTextView)ViewFinder.findById(2131363486, accountStatusView);
                                        if (textView2 != null) {
                                            i = 2131363487;
                                            AppCompatTextView textView3 = (AppCompatTextView)ViewFinder.findById(2131363487, accountStatusView);
                                            if (textView3 != null) {
                                                // Reached only when all eight lookups return
                                                // non-null, with the root view passed first.
                                                return new AccountStatusBinding(accountStatusView, imageView, constraintLayout, view, circleImageView, textView2, textView3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // A null lookup at any step falls through to here with i still set to the failing
                // id; for example, if the third lookup fails, i holds the id assigned just before
                // it. That id is turned into a resource name for the exception message.
                String resourceName = accountStatusView.getResources().getResourceName(i);
                // The message is the decoded prefix followed by the resource name of the missing
                // view.
                NullPointerException exception = new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
                throw exception;
        }
    }
}
