// Stand-in for a myTracker SDK internal supplier type (com.my.tracker.obfuscated.b2_2) that app/config/FrameGroupParser implements.
package com.my.tracker.obfuscated;

public interface b2_2 {
    Object a();
}
