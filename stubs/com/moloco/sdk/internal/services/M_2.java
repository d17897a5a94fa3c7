// Stand-in for a Moloco ads SDK internal service (services.M_2), only as a type that app.dispatch3.ModuleFactorySupplier hands on.
package com.moloco.sdk.internal.services;

public class M_2 {
}
