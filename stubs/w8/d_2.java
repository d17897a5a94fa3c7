/* Stand-in for MPAndroidChart's value-selected listener under its release-build short name (w8.d): called with the entry and highlight of a selected value. */
package w8;

public interface d_2 {
    void b(q8.i_2 e, s8.c_2 h);
}
