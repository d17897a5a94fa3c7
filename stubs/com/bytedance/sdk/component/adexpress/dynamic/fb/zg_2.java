// Stand-in for a Pangle dynamic-ad view node (bridge/SoundKeyBridge compares its field value).
package com.bytedance.sdk.component.adexpress.dynamic.fb;

public class zg_2 {
    public final Node node = new Node();

    public Node iv() {
        return node;
    }

    public static class Node {
        public String value;

        public String fs() {
            return value;
        }
    }
}
