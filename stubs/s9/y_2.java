// Stand-in for a media player SDK internal (obfuscated: an extractor output) that app/media/extractor/OffsetOutput forwards to; it makes no tracks.
package s9;

import W8.j_2;
import W8.s_2;
import W8.u_2;

public class y_2 implements j_2 {
    @Override
    public void d() {
    }

    @Override
    public u_2 h(int id, int type) {
        return null;
    }

    @Override
    public void s(s_2 seekMap) {
    }
}
