// Stand-in for an ads SDK internal (obfuscated Zc.v6, a batcher of pending events by key that app/notes/RunnableTask kind 2
// flushes to its sink d): the pending map (g), each entry's events (a) and sub-batches (b).
package Zc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class v6 {
    public Map<L5_2, a_2> g = new HashMap<>();
    public Object d;

    public static class a_2 {
        public List<Object> a = new ArrayList<>();
        public Map<Object, a_2> b = new HashMap<>();
    }
}
