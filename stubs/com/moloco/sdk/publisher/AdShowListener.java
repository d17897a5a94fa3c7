// Stand-in for the Moloco SDK's AdShowListener; only the type is used.
package com.moloco.sdk.publisher;

public interface AdShowListener {
}
