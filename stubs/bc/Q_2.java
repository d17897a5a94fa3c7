// Stand-in for Firebase Crashlytics' thread frame group value (release name bc.Q_2): importance, name and frames, as app/config/FrameGroupParser reads them.
package bc;

import java.util.List;

public final class Q_2 {
    public final int importance;
    public final String name;
    public final List<?> frames;

    public Q_2(int importance, String name, List<?> frames) {
        this.importance = importance;
        this.name = name;
        this.frames = frames;
    }
}
