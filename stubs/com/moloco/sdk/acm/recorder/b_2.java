// Stand-in for a Moloco SDK internal (obfuscated b_2, its metrics recorder); only the type is used.
package com.moloco.sdk.acm.recorder;

public class b_2 {
}
