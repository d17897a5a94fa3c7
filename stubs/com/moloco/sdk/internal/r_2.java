// Stand-in for a Moloco SDK internal (obfuscated r_2, the burl tracker); only the type is used.
package com.moloco.sdk.internal;

public class r_2 {
}
