package app.init;

import android.content.Context;

import java.util.List;

/**
 * A component that AppInitializer builds: its dependencies (classes of other components) are built
 * first, then create gives the component.
 */
public interface AdviceItem {
    Object create(Context context);

    List getDependencies();
}
