// Stand-in for Firebase Crashlytics' frame parser (release name S8.i_2) that app/config/FrameGroupParser hands cc.a_2.d; it reads a frame object as a plain value.
package S8;

import android.util.JsonReader;

import java.io.IOException;

public final class i_2 implements cc.a_2.a_3<Object> {
    @Override
    public Object b(JsonReader reader) throws IOException {
        reader.skipValue();
        return null;
    }
}
