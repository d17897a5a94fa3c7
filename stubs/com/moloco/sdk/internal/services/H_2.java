// Stand-in for a Moloco SDK internal service (com.moloco.sdk.internal.services.H_2), only as a type that app/dispatch3/ObjectSupplier hands on.
package com.moloco.sdk.internal.services;

public interface H_2 {
}
