// Stand-in for protobuf-lite's RawMessageInfo (obfuscated d0_2): a message's default instance and field info; it keeps nothing.
package com.google.protobuf;

public class d0_2 {
    public d0_2(Object defaultInstance, String info, Object[] objects) {
    }
}
