// Stand-in for an InMobi SDK internal (Ah_2), only as a type that app.dispatch3.ClipboardRunnable hands on.
package com.inmobi.media;

public class Ah_2 {
}
