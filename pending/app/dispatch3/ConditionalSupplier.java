package app.dispatch3;

import Ag.T_2;

import com.inmobi.media.em;

import org.xmlpull.v1.XmlPullParser;

public final class ConditionalSupplier implements lg.a_2 {
    public final Object first;
    public final Object second;
    public final int index;

    public ConditionalSupplier(int index, Object first, Object second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return em.d((XmlPullParser) this.first, (em) this.second);
            default:
                // The flag is read when invoked, not when built, so the nested supplier runs only
                // if the flag is true at that moment; its result is discarded.
                if (((Boolean) ((T_2) this.first).getValue()).booleanValue()) {
                    ((lg.a_2) this.second).invoke();
                }
                return Wf.G_2.a;
        }
    }
}
