// Stand-in for the Moloco SDK's init service interface; only the type is used.
package com.moloco.sdk.internal.services;

public interface InitServiceApi {
}
