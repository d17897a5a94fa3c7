// Stand-in for a Moloco SDK internal (impression-level revenue data holder) under its obfuscated name, only as far as
// the app's merged dispatch classes read it: b is its optional record, b.a that record's id (none without the SDK).
package com.moloco.sdk.internal.ilrd;

public class a_2 {
    public static class Record {
        public String a;
    }

    public Record b;
}
