// Stand-in for a Moloco SDK internal (obfuscated c_2, the custom user event builder service); only the type is used.
package com.moloco.sdk.internal.services.events;

public class c_2 {
}
