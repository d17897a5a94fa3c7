/*
 * A ValueProvider that builds a new object chosen by kind: 0 gives ji2, 1 gives ListHolder, and
 * any other value gives rk.
 */
package app.proto;

import ads_mobile_sdk.ji2;
import ads_mobile_sdk.rk;

public final class SwitchProvider implements ValueProvider {
    public final int kind;

    public SwitchProvider(int kind) {
        this.kind = kind;
    }
    @Override public final Object get() {
        switch (kind) {
	     case 0: return new ji2();
          case 1: return new ListHolder();
          default: return new rk();
        }
        
    }
}
