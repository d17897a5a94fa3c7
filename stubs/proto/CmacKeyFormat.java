// Stand-in for Tink's AesCmacKeyFormat proto (renamed package proto): key size and params' tag size, as
// app/chat/CompositeCallback reads them; it parses nothing, so both stay 0.
package proto;

import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.o_2;
import com.google.crypto.tink.shaded.protobuf.z_2;

public final class CmacKeyFormat {
    private int keySize;
    private final Params params = new Params();

    public static CmacKeyFormat parseFrom(h_2 value, o_2 registry) throws z_2 {
        return new CmacKeyFormat();
    }

    public int getKeySize() {
        return keySize;
    }

    public Params getParams() {
        return params;
    }

    public static final class Params {
        private int tagSize;

        public int getTagSize() {
            return tagSize;
        }
    }
}
