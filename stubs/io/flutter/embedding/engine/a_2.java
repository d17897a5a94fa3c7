package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.platform.j_2;

/**
 * Stand-in for the embedded Flutter engine that app.startup.bridge.StartupPlugin starts (an engine
 * is a host and is not rebuilt; see README). It holds the Dart executor ({@link #c}) that runs no
 * Dart code and delivers no messages to Dart.
 */
public class a_2 {
    public final DartExecutor c;

    public a_2(Context context, String[] dartArgs, j_2 platformViews,
               boolean automaticallyRegisterPlugins, boolean waitForRestorationData) {
        c = new DartExecutor(new FlutterJNI(), context.getAssets());
    }
}
