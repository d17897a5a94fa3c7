// Stand-in for a Moloco SDK internal service (com.moloco.sdk.internal.services.o_2), only as a type that app/dispatch3/ServiceSupplier hands on.
package com.moloco.sdk.internal.services;

public interface o_2 {
}
