// Stand-in for a Moloco ads SDK internal service (acm.services.e_2), only the context a that app.dispatch3.LazyProvider kind 1 reads.
package com.moloco.sdk.acm.services;

import android.content.Context;

public class e_2 {
    public Context a;
}
