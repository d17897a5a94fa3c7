// Stand-in for an InMobi SDK internal (com.inmobi.media.Fk), only as a type that the app's merged dispatch classes hand on. It holds nothing.
package com.inmobi.media;

public class Fk {
}
