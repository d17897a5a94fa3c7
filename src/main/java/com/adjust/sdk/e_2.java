package com.adjust.sdk;

import com.my.tracker.obfuscated.e0_2;

public final class e_2
  implements Runnable
{

  public final int a;
  public final Object b;
  public final Object c;

  /**
   * theTarget and theArgument must have the types run casts them to for theKind, or run throws
   * ClassCastException.
   */
  public e_2(final int theKind, final Object theTarget, final Object theArgument) {
    this.a = theKind;
    this.b = theTarget;
    this.c = theArgument;
  }

  // Kind 0 runs the subscription call on the activity handler; any other kind runs the tracker call.
  @Override
  public void run() {
    switch (this.a) {
      case 0:
        ActivityHandler.E((ActivityHandler) this.b, (AdjustPlayStoreSubscription) this.c);
        break;
      default:
        e0_2.K((e0_2) this.b, (Boolean) this.c);
        break;
    }
  }

}
