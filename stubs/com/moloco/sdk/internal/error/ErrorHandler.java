// Stand-in for the Moloco SDK's error handler; only the type is used.
package com.moloco.sdk.internal.error;

public interface ErrorHandler {
}
