// Stand-in for Firebase Crashlytics' JSON reading helpers under the release name cc.a_2: a_3 reads one object
// from a JsonReader (the parsers of app/config and app/serialization implement it).
package cc;

import android.util.JsonReader;

import java.io.IOException;

public final class a_2 {
    /** Reads a JSON array with the given object parser (app/config/FrameGroupParser's frames). */
    public static <T> java.util.List<T> d(JsonReader reader, a_3<T> parser) throws IOException {
        java.util.ArrayList<T> list = new java.util.ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(parser.b(reader));
        }
        reader.endArray();
        return list;
    }

    public interface a_3<T> {
        T b(JsonReader reader) throws IOException;
    }
}
