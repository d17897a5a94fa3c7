package io.flutter.embedding.engine.dart;

import android.content.res.AssetManager;
import io.flutter.embedding.engine.FlutterJNI;

/**
 * Stand-in for the Flutter engine's Dart executor and message channel endpoint (a host, see
 * README): {@link #a} is the native bridge, {@link #b} the assets, {@link #e} whether it runs.
 */
public class DartExecutor {
    public final FlutterJNI a;
    public final AssetManager b;
    public boolean e;

    public DartExecutor(FlutterJNI jni, AssetManager assets) {
        a = jni;
        b = assets;
    }
}
