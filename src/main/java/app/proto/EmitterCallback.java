/*
 * A suspend-style callback that takes a kj3 request, with the continuation parameter following
 * Kotlin's coroutine calling convention.
 */
package app.proto;

import ads_mobile_sdk.kj3;

public interface EmitterCallback {
    Object emit(kj3 request, kotlin.coroutines.Continuation continuation);
}
