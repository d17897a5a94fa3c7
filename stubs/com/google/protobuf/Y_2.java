// Stand-in for protobuf-lite's Parser (obfuscated Y_2); only the type is used.
package com.google.protobuf;

public interface Y_2<T> {
}
