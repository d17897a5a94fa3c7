/*
 * Runs one of three actions chosen by index. Cases 0 and 1 hand target to static methods. The
 * default sends target, as an action name, to the startup plugin's channel.
 */
package app.dispatch3;

import app.startup.bridge.ActionCallback;
import app.startup.bridge.StartupPlugin;
import app.ui.prompt.DefaultCallback;

import com.adjust.sdk.ActivityHandler;
import com.inmobi.media.e2_2;

public final class ActivityHandlerRunnable implements Runnable {
    public final int index;
    public final Object target;

    public ActivityHandlerRunnable(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                e2_2.f((e2_2) this.target);
                break;
            case 1:
                ActivityHandler.j((ActivityHandler) this.target);
                break;
            default:
                ActionCallback callback = StartupPlugin.INSTANCE.getChannel();
                // With no channel registered, the action is skipped silently. Otherwise onAction
                // receives the name, false and a new DefaultCallback(1).
                if (callback != null) {
                    DefaultCallback done = new DefaultCallback(1);
                    callback.onAction((String) this.target, false, done);
                }
                break;
        }
    }
}
