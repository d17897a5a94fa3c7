/*
 * Wraps an input and hands every call on to it, subtracting a fixed offset from the positions and
 * lengths it reports. A reader sees the stream as if it began at that offset, while the wrapped
 * object keeps the absolute values.
 */
package app.media.extractor;

import W8.i_2;

import H9.a_2;

public final class OffsetInput implements i_2 {
    public final W8.e_2 input;
    public final long offset;

    public OffsetInput(W8.e_2 input, long offset) {
        this.input = input;
        // Requires input.d to be at least offset, so getPosition starts at zero or more.
        a_2.b(input.d >= offset);
        this.offset = offset;
    }

    @Override
    public final long a() {
        // Derived by subtracting the offset; for example, with offset 100 and input.c 600, this
        // returns 500.
        return input.c - offset;
    }

    @Override
    public final void b(int offset, int length, byte[] data) {
        // The arguments come in as (offset, length, data) and are passed on in the order (data,
        // offset, length), with false as the flag.
        input.d(data, offset, length, false);
    }

    @Override
    public final boolean c(byte[] target, int offset, int length, boolean allowEndOfInput) {
        return input.c(target, offset, length, allowEndOfInput);
    }

    @Override
    public final boolean d(byte[] target, int offset, int length, boolean allowEndOfInput) {
        return input.d(target, offset, length, allowEndOfInput);
    }

    @Override
    public final long e() {
        return input.e() - offset;
    }

    @Override
    public final void f(int length) {
        input.n(length, false);
    }

    @Override
    public final void g() {
        input.f = 0;
    }

    @Override
    public final long getPosition() {
        // For example, with offset 100 and input.d 250, this returns 150.
        return input.d - offset;
    }

    @Override
    public final void j(int bytesToSkip) {
        input.j(bytesToSkip);
    }

    @Override
    public final int k(byte[] target, int offset, int length) {
        return input.k(target, offset, length);
    }

    @Override
    public final void readFully(byte[] target, int offset, int length) {
        input.c(target, offset, length, false);
    }
}
