// Stand-in for Firebase Crashlytics' report charset (release name bc.f0_2.a): UTF-8.
package bc;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class f0_2 {
    public static final Charset a = StandardCharsets.UTF_8;
}
