// Stand-in for the shaded protobuf's InvalidProtocolBufferException: bytes that don't parse.
package com.google.crypto.tink.shaded.protobuf;

import java.io.IOException;

public class InvalidProtocolBufferException extends IOException {
    public InvalidProtocolBufferException(String message) {
        super(message);
    }
}
