package com.moloco.sdk;

import com.google.protobuf.Q_2;
import com.google.protobuf.Y_2;
import com.google.protobuf.d0_2;
import com.google.protobuf.w;

public final class a_2 extends
        w<a_2, a_2.Builder> implements Q_2
{
     private static final com.moloco.sdk.a_2 DEFAULT_INSTANCE;
     private static volatile Y_2<com.moloco.sdk.a_2> PARSER;

    public static final class Builder extends
            w.a_2<com.moloco.sdk.a_2, Builder> {
        // Construct using com.moloco.sdk.a_2.newBuilder()
        public Builder() {
            super(DEFAULT_INSTANCE);
        }


    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object o(w.f_2 method) {
        switch (method.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                String info =
                        "\u0000\u0000";
                return new d0_2(DEFAULT_INSTANCE, info, null);
            }
            case 3: {
                return new com.moloco.sdk.a_2();
            }
            case 4: {
                return new Builder();
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                Y_2<com.moloco.sdk.a_2> parser = PARSER;
                if (parser == null) {
                    synchronized (com.moloco.sdk.a_2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser =
                                    new w.b_2<>();
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }



    static {
        DEFAULT_INSTANCE = new com.moloco.sdk.a_2();
        w.y(com.moloco.sdk.a_2.class, DEFAULT_INSTANCE);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.n();
    }


    public static com.moloco.sdk.a_2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
