// Stand-in for an InMobi SDK internal (obfuscated Uo); only the type.
package com.inmobi.media;

public class Uo {
}
