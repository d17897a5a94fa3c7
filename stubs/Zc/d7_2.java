// Stand-in for an ads SDK internal (obfuscated Zc.d7_2, the executor of a batch flush that app/notes/RunnableTask kind 2
// submits): c runs the task; a_2 hands the batch to its sink, a java.util.function.Consumer when it is one.
package Zc;

import java.util.List;
import java.util.function.Consumer;

public class d7_2 {
    public static void c(Runnable task) {
        task.run();
    }

    public static class a_2 implements Runnable {
        private final Object sink;
        private final List<Object> events;

        public a_2(Object sink, L5_2 key, List<Object> events) {
            this.sink = sink;
            this.events = events;
        }

        public a_2(Object sink, L5_2 key, Object subKey, List<Object> events) {
            this.sink = sink;
            this.events = events;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void run() {
            if (sink instanceof Consumer) {
                ((Consumer<Object>) sink).accept(events);
            }
        }
    }
}
