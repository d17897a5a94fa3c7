// Stand-in for protobuf-lite's GeneratedMessageLite (obfuscated w), only the members a generated message (com.moloco.sdk.a_2) uses; it parses and builds nothing.
package com.google.protobuf;

public abstract class w<M extends w<M, B>, B extends w.a_2<M, B>> {
    public abstract Object o(f_2 method);

    public static <T extends w<?, ?>> void y(Class<T> type, T defaultInstance) {
    }

    public final Object n() {
        return o(f_2.NEW_BUILDER);
    }

    public enum f_2 {
        GET_MEMOIZED_IS_INITIALIZED, SET_MEMOIZED_IS_INITIALIZED, BUILD_MESSAGE_INFO, NEW_MUTABLE_INSTANCE, NEW_BUILDER, GET_DEFAULT_INSTANCE, GET_PARSER
    }

    public static class a_2<M extends w<M, B>, B extends a_2<M, B>> {
        public a_2(M defaultInstance) {
        }
    }

    public static class b_2<T extends w<T, ?>> implements Y_2<T> {
        public b_2() {
        }
    }
}
