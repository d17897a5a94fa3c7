/*
 * Kind 0 shows the knowledge notification from the debug screen with the flag true and returns
 * Unit. Any other kind inflates the language dialog's layout and returns its binding. Before
 * binding, it checks four required child views in turn and sets the tracked id before each lookup,
 * so an error names the first view that is missing.
 */
package app.ui.actions;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module.framework.databinding.AiLanguageBinding;
import functions.Supplier;
import kotlin.Unit;
import views.ViewFinder;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity;

import com.android.module.framework.dialog.AiLanguageDialog;

import kotlin.reflect.KProperty;

import notifications.KnowledgeNotifier;

public final class DialogBindingThunk implements Supplier {
    public final int kind;
    public final Object target;

    public DialogBindingThunk(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                                KnowledgeNotifier.showKnowledgeNotification((DebugActivity)this.target, true);
                return Unit.INSTANCE;
            default:
                AiLanguageDialog aiLanguageDialog = (AiLanguageDialog)this.target;
                // Inflated with no parent and attachToRoot false, so the root is detached and no
                // parent layout params are applied.
                View root = aiLanguageDialog.getLayoutInflater().inflate(2131558715, null, false);
                int i = 2131362217;
                if ((ConstraintLayout)ViewFinder.findById(2131362217, root) != null) {
                    i = 2131363210;
                    RecyclerView rv = (RecyclerView)ViewFinder.findById(2131363210, root);
                    if (rv != null) {
                        i = 2131363671;
                        AppCompatTextView tvDone = (AppCompatTextView)ViewFinder.findById(2131363671, root);
                        if (tvDone != null) {
                            i = 2131363718;
                            // The found views are not kept; the binding is created from the root
                            // alone once all four are known to exist.
                            View view = ViewFinder.findById(2131363718, root);
                            if (view != null) {
                                return AiLanguageBinding.bind(root);
                            }
                        }
                    }
                }
                // Reached when any lookup returns null; for example, if the recycler view is
                // missing, i holds its id and getResourceName turns it into a package:type/name
                // string for the message.
                NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
                throw exception;
        }
    }
}
