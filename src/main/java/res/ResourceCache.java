/*
 * Static lookups of fonts, colours and drawables. Every font method ends in getFont, which turns
 * down a restricted context and turns a missing resource into null. ColorResolver and
 * DrawableLoader pass their arguments straight to ResourcesCompat with the caller's theme. The
 * only state is a per-thread TypedValue slot that nothing here reads.
 */
package res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

/**
 * Fonts, colours and drawables read from resources (the callers' names for ResourcesCompat).
 * A font that can't be loaded gives null, as ResourcesCompat's non-throwing path does.
 */
public final class ResourceCache {

    /** One TypedValue per thread for resource lookups. */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();
    /**
     * This is the same ThreadLocal object as typedValueCache, so both names share one slot per
     * thread.
     */
    public static final ThreadLocal<TypedValue> typedValue = typedValueCache;

    /**
     * The class has only static members and is never instantiated.
     */
    private ResourceCache() {
    }

    public static Typeface getFont(int fontRes, Context context) {
        // A restricted context gives null before any load is tried.
        if (context.isRestricted()) {
            return null;
        }
        try {
            return ResourcesCompat.getFont(context, fontRes);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * This and the names below are aliases of getFont, so they follow the same null rules.
     */
    public static Typeface get(int fontRes, Context context) {
        return getFont(fontRes, context);
    }

    public static Typeface getTypeface(int fontRes, Context context) {
        return getFont(fontRes, context);
    }

    public static Typeface load(int fontRes, Context context) {
        return getFont(fontRes, context);
    }

    public static Typeface loadFont(int fontRes, Context context) {
        return getFont(fontRes, context);
    }

    public static Typeface resolve(int fontRes, Context context) {
        return getFont(fontRes, context);
    }

    public static final class ColorResolver {
        private ColorResolver() {
        }

        /**
         * The theme may be null, and then the colour is resolved without theme attributes.
         */
        public static int getColor(Resources resources, int colorRes, Resources.Theme theme) {
            return ResourcesCompat.getColor(resources, colorRes, theme);
        }

        public static int resolveColor(Resources resources, int colorRes, Resources.Theme theme) {
            return getColor(resources, colorRes, theme);
        }
    }

    public static final class DrawableLoader {
        private DrawableLoader() {
        }

        public static Drawable getDrawable(Resources resources, int drawableRes, Resources.Theme theme) {
            return ResourcesCompat.getDrawable(resources, drawableRes, theme);
        }
    }
}
