// Stand-in for Tink's AesCtrHmacAeadParameters under its obfuscated name (qb.i_2): HMAC key size a, AES key size b,
// tag size c, IV size d, variant e, hash type f; b() starts its builder (app/config/FrameGroupParser, app/serialization/CompositeAdapter).
package qb;

public final class i_2 extends app.crypto.keys.KeyParameters {
    public final int a;
    public final int b;
    public final int c;
    public final int d;
    public final Object e;
    public final Object f;

    i_2(a_2 builder) {
        this.a = builder.hmacKeySize;
        this.b = builder.aesKeySize;
        this.c = builder.tagSize;
        this.d = builder.ivSize;
        this.e = builder.f;
        this.f = builder.e;
    }

    public static a_2 b() {
        return new a_2();
    }

    public static final class a_2 {
        int aesKeySize;
        int hmacKeySize;
        int ivSize;
        int tagSize;
        /** The hash type. */
        public Object e;
        /** The variant. */
        public Object f;

        public void b(int size) {
            aesKeySize = size;
        }

        public void c(int size) {
            hmacKeySize = size;
        }

        public void d(int size) {
            ivSize = size;
        }

        public void e(int size) {
            tagSize = size;
        }

        public i_2 a() {
            return new i_2(this);
        }
    }
}
