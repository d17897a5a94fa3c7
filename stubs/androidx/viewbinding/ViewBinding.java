package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for AndroidX's view binding interface (androidx.databinding:viewbinding, which the
 * Maven registry here does not serve): the type that every generated view binding implements and
 * that the view binding property delegate binds.
 */
public interface ViewBinding {
    View getRoot();
}
