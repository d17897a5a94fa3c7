// Stand-in for protobuf-lite's MessageLiteOrBuilder (obfuscated Q_2); only the type is used.
package com.google.protobuf;

public interface Q_2 {
}
