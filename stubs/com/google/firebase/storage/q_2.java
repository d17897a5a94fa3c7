// Stand-in for a Firebase Storage internal (obfuscated q_2): only its snapshot type a_2 that app/dispatch3/ImageLoadRunnable hands on. It holds nothing.
package com.google.firebase.storage;

public class q_2 {
    public static class a_2 {
    }
}
