// Stand-in for a Moloco ads SDK internal (com.moloco.sdk.internal.error.c_2), the error reporter app.dispatch3.FactorySupplier builds; it does nothing.
package com.moloco.sdk.internal.error;

public class c_2 {
    public c_2(com.moloco.sdk.internal.services.config.a_2 config, com.moloco.sdk.internal.error.api.a_2 api) {
    }
}
