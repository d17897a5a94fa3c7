/*
 * Holds the attribute array for one theme styleable. Attributes are read by their index, so the
 * order matters.
 */
package theme;

public final class ThemeStyleables {
    public static final int[] THEME_ATTRS = {16842948, 16842987, 16842993, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969246, 2130969616, 2130969706, 2130969721};
}
