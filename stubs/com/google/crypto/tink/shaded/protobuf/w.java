// Stand-in for the shaded protobuf's GeneratedMessageLite (obfuscated w): only its builder a_2 (copy-on-write
// n(), instance b, build j()) that app/crypto/AesGcmSivKeyManager fills.
package com.google.crypto.tink.shaded.protobuf;

public class w {
    public static class a_2 {
        public final Object b;

        public a_2(Object b) {
            this.b = b;
        }

        public void n() {
        }

        public Object j() {
            return b;
        }
    }
}
