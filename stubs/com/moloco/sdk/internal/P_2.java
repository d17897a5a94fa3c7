// Stand-in for a Moloco SDK internal (obfuscated P_2, the SDK event URL tracker); only the type is used.
package com.moloco.sdk.internal;

public class P_2 {
}
