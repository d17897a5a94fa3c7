// Stand-in for the Moloco SDK's storage service; only the type is used.
package com.moloco.sdk.internal.services;

public interface StorageService {
}
