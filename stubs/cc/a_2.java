// Stand-in for Firebase Crashlytics' JSON reading helpers under the release name cc.a_2: a_3 reads one object
// from a JsonReader (the parsers of app/config and app/serialization implement it).
package cc;

import android.util.JsonReader;

import java.io.IOException;

public final class a_2 {
    public interface a_3<T> {
        T b(JsonReader reader) throws IOException;
    }
}
