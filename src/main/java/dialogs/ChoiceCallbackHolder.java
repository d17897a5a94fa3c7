package dialogs;

import android.view.View;

/** Holds the input view of a choice dialog, whose focus FloatAlphaConsumer clears when it is lost. */
public class ChoiceCallbackHolder {
    public View inputView;
}
