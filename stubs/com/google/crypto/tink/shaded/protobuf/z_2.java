// Stand-in for the shaded protobuf InvalidProtocolBufferException (caught by bridge/SoundKeyBridge).
package com.google.crypto.tink.shaded.protobuf;

public class z_2 extends java.io.IOException {
    public z_2(String message) {
        super(message);
    }
}
