package io.flutter.embedding.engine;

import android.content.res.AssetManager;
import java.util.List;

/** Stand-in for the Flutter engine's native bridge (a host, see README): no Dart VM is loaded. */
public class FlutterJNI {
    public void runBundleAndSnapshotFromLibrary(String bundlePath, String entrypointFunctionName,
            String pathToEntrypointFunction, AssetManager assetManager, List<String> entrypointArgs) {
    }

    /** Whether a Dart VM runs behind this bridge: never, in the stand-in. */
    public boolean isAttached() {
        return false;
    }
}
