/*
 * Holds a simple dialog's root ConstraintLayout, two Layer helpers and four text views, all passed
 * to the constructor and kept in public final fields. getRoot returns that root, so the object can
 * stand wherever a ViewBinding is expected.
 */
package dialogbinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The other version's binding of the simple message dialog, as app/dispatch3/ViewHolderSupplier builds it. */
public final class SimpleDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Layer firstLayer;
    public final Layer secondLayer;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;

    public SimpleDialogBinding(ConstraintLayout rootView, Layer firstLayer, Layer secondLayer, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        this.rootView = rootView;
        this.firstLayer = firstLayer;
        this.secondLayer = secondLayer;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    /**
     * Returns the same rootView given to the constructor; per ViewBinding's contract, this is the
     * view to set as the dialog's content.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
