// Stand-in for an InMobi SDK internal (He_2), only as far as app/notes/SelectionCallback (kind 3) hands it on.
package com.inmobi.media;

public class He_2 {
}
