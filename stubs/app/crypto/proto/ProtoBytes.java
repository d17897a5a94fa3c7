// Stand-in helper of the Tink key protos: a message's serialized form is its fields in a
// DataOutputStream (enough for the protos of bridge/*KeyBridge to round-trip through bytes).
package app.crypto.proto;

import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.z_2;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

final class ProtoBytes {
    interface Writer {
        void write(DataOutputStream out) throws IOException;
    }

    interface Reader<T> {
        T read(DataInputStream in) throws IOException;
    }

    /**
     * Writes big-endian DataOutputStream fields, not the protobuf wire format Tink's protos use,
     * so these bytes parse back only through read here.
     */
    static h_2 write(Writer w) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            w.write(new DataOutputStream(bytes));
            byte[] b = bytes.toByteArray();
            return h_2.d(0, b.length, b);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> T read(h_2 value, Reader<T> r) throws z_2 {
        try {
            return r.read(new DataInputStream(new ByteArrayInputStream(value.l())));
        } catch (IOException e) {
            throw new z_2(String.valueOf(e.getMessage()));
        }
    }

    static void writeBytes(DataOutputStream out, h_2 b) throws IOException {
        byte[] a = b == null ? new byte[0] : b.l();
        out.writeInt(a.length);
        out.write(a);
    }

    static h_2 readBytes(DataInputStream in) throws IOException {
        byte[] a = new byte[in.readInt()];
        in.readFully(a);
        return h_2.d(0, a.length, a);
    }
}
