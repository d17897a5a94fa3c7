// Stand-in for a Play services internal byte helper under a renamed package: only toBytes (UTF-8), which playservices/errors/EmptyPayload* call.
package playservices.errors;

import java.nio.charset.StandardCharsets;

public final class ByteUtil {
    private ByteUtil() {}

    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
