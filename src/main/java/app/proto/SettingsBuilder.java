/*
 * A chainable MarkerType whose setters return the builder and whose build returns a Result.
 */
package app.proto;

public interface SettingsBuilder extends MarkerType {
    SettingsBuilder setLevel(int p0);
    SettingsBuilder setFirst(sa.i_2 request);
    SettingsBuilder setSecond(sa.k_2 mode);
    Result build();
}
