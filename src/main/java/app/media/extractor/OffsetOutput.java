/*
 * Passes output calls straight to the wrapped output, except the seek map, which it wraps so that
 * every seek point it returns has the fixed offset added.
 */
package app.media.extractor;

import W8.j_2;
import W8.s_2;
import W8.t_2;
import W8.u_2;

import s9.y_2;

public final class OffsetOutput implements j_2 {
    public final long offset;
    public final y_2 output;

    /**
     * The value is added unchanged to the b field of each seek point in s.
     */
    public OffsetOutput(long offsetUs, y_2 output) {
        this.offset = offsetUs;
        this.output = output;
    }

    @Override
    public final void d() {
        output.d();
    }

    @Override
    public final u_2 h(int id, int type) {
        return output.h(id, type);
    }

    @Override
    public final void s(s_2 seekMap) {
        // wraps the seek map so that every returned seek point is shifted by the offset
        s_2 delegate = new s_2() {

            @Override
            public final boolean b() {
                return seekMap.b();
            }

            @Override
            public final long f() {
                return seekMap.f();
            }

            @Override
            public final a_2 e(long timeUs) {
                // Both points in the result, a and b, are rebuilt with field a kept and field b
                // raised by offset; for example, with offset 1000, a b of 500 becomes 1500.
                a_2 result = seekMap.e(timeUs);
                return new a_2(
                        new t_2(result.a.a, result.a.b + offset),
                        new t_2(result.b.a, result.b.b + offset));
            }
        };
        output.s(delegate);
    }
}
