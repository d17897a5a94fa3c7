// Stand-in for a media player SDK internal (obfuscated: a seek map and its pair of seek points a_2) that app/media/extractor/OffsetOutput wraps; only those members.
package W8;

public interface s_2 {
    boolean b();

    long f();

    a_2 e(long timeUs);

    final class a_2 {
        public final t_2 a;
        public final t_2 b;

        public a_2(t_2 first, t_2 second) {
            this.a = first;
            this.b = second;
        }
    }
}
