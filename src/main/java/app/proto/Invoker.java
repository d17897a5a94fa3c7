/*
 * Declares one suspend-style method that takes a kj3 and a Kotlin continuation and returns Object.
 */
package app.proto;

import ads_mobile_sdk.kj3;

public interface Invoker {
    Object invokeAsync(kj3 p0, kotlin.coroutines.Continuation continuation);
}
