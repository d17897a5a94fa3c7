// Stand-in for the InMobi SDK's audio ad, only as a type that app.dispatch3.ViewTaskRunner hands on. It holds nothing.
package com.inmobi.ads;

public class InMobiAudio {
}
