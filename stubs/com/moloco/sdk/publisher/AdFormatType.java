// Stand-in for the Moloco SDK's AdFormatType; only the type is used.
package com.moloco.sdk.publisher;

public enum AdFormatType {
}
