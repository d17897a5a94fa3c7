// Stand-in for a Moloco SDK internal (obfuscated u_2, the app lifecycle tracker service); only the type is used.
package com.moloco.sdk.internal.services;

public class u_2 {
}
