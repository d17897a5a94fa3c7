// Stand-in for a Moloco ads SDK internal (http.a_2, the HTTP client's configuration) that app.dispatch3.ModuleFactorySupplier kind 3 builds; it does nothing.
package com.moloco.sdk.internal.http;

import com.moloco.sdk.internal.services.M_2;
import com.moloco.sdk.internal.services.x_2;

public class a_2 {
    public a_2(x_2 service, M_2 storage) {
    }
}
