// Stand-in for a media player SDK internal (obfuscated: a seek point, a = time, b = position) that app/media/extractor/OffsetOutput builds.
package W8;

public final class t_2 {
    public final long a;
    public final long b;

    public t_2(long timeUs, long position) {
        this.a = timeUs;
        this.b = position;
    }
}
