/* Stand-in for Play Core's in-app update module holder (Xa.j): a.a is the application context. */
package Xa;

import android.content.Context;

public class j_2 {
    public static class Module {
        public Context a;
    }

    public Module a = new Module();
}
