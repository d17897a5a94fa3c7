// Stand-in for a media player SDK internal (obfuscated: the extractor output) that app/media/extractor/OffsetOutput implements; only those members.
package W8;

public interface j_2 {
    void d();

    u_2 h(int id, int type);

    void s(s_2 seekMap);
}
