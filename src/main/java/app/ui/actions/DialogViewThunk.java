/*
 * Kind 0 shows the knowledge notification from the debug screen with the flag false. Kind 1
 * inflates the measure-guide dialog layout and returns its binding after checking that three
 * required views exist. Other kinds create the language dialog's inner adapter for the dialog's
 * activity.
 */
package app.ui.actions;

import android.view.View;
import android.widget.Space;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity;

import com.android.module.framework.dialog.AiLanguageDialog;
import com.android.module.framework.view.roundview.DJRoundClipConstraintLayout;
import com.android.module.hr.view.HowToMeasureView;
import com.kproduce.roundcorners.RoundTextView;

import functions.Supplier;
import app.guide2.MeasureGuideDialog;
import app.databinding.MeasureGuideBinding;
import kotlin.Unit;
import views.ViewFinder;

import kotlin.reflect.KProperty;

import notifications.KnowledgeNotifier;

public final class DialogViewThunk implements Supplier {
    public final int kind;
    public final Object target;

    public DialogViewThunk(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                                KnowledgeNotifier.showKnowledgeNotification((DebugActivity)this.target, false);
                return Unit.INSTANCE;
            case 1:
                MeasureGuideDialog measureGuideDialog = (MeasureGuideDialog)this.target;
                // Inflated detached (null parent, attachToRoot false); the binding receives this
                // root.
                View root = measureGuideDialog.getLayoutInflater().inflate(2131558707, null, false);
                // i is advanced before each lookup, so the exception below names whichever of the
                // three views is missing first.
                int i = 2131362162;
                RoundTextView roundTextView = (RoundTextView)ViewFinder.findById(2131362162, root);
                if (roundTextView != null) {
                    i = 2131362526;
                    HowToMeasureView howToMeasure = (HowToMeasureView)ViewFinder.findById(2131362526, root);
                    if (howToMeasure != null) {
                        i = 2131363303;
                        if ((Space)ViewFinder.findById(2131363303, root) != null) {
                            return MeasureGuideBinding.bind(root);
                        }
                    }
                }
                // Reached on the first null lookup; getResourceName turns the stored id into a
                // readable name for the message.
                NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
                throw exception;
            default:
                AiLanguageDialog aiLanguageDialog = (AiLanguageDialog)this.target;
                // The adapter is an inner class, so it is created through the dialog instance and
                // keeps a reference to it.
                return aiLanguageDialog.new AiLanguageAdapter(aiLanguageDialog.getActivity());
        }
    }
}
