/*
 * Resolves theme attributes to ints through Material's MaterialAttributes and mixes colors with
 * ColorUtils. Lookups either fall back to a caller's default when the attribute is missing or
 * throw through resolveOrThrow. blendViewColors chains these steps: it resolves two attributes on
 * a view, scales the alpha of the second by a factor, and composites the result over the first.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

public abstract class ThemeColors {

    public static int resolveThemeInt(Context context, int attrId, int styled) {
        TypedValue styledColor = MaterialAttributes.resolve(context, attrId);
        // The raw data field is returned, which for a color attribute is the packed ARGB int; the
        // default is used only when resolve finds nothing.
        return styledColor != null ? styledColor.data : styled;
    }

    public static int resolveThemeName(Context context, int attrId, String styled) {
        // The string goes only into the exception message thrown when the attribute cannot be
        // resolved.
        return MaterialAttributes.resolveOrThrow(context, attrId, styled);
    }

    public static int resolveViewAttr(View view, int attrId) {
        return MaterialAttributes.resolveOrThrow(view, attrId);
    }

    public static int resolveViewAttrOr(View view, int attrId, int styled) {
        return resolveThemeInt(view.getContext(), attrId, styled);
    }

    public static int withAlpha(int alpha, int originalColor) {
        // compositeColors draws its first argument over its second, so originalColor goes on top
        // of the color passed as alpha.
        return ColorUtils.compositeColors(originalColor, alpha);
    }

    /** Scales the alpha of {@code originalColor} by {@code factor} and combines it with {@code themeColor}. */
    public static int blendAlpha(int themeColor, int originalColor, float factor) {
        // With factor 0.5, an opaque color gets alpha round(127.5) = 128. A factor that pushes
        // alpha above 255 or below 0 makes setAlphaComponent throw.
        int alpha = ColorUtils.setAlphaComponent(originalColor, Math.round(Color.alpha(originalColor) * factor));
        // The faded color is the foreground of the composite and themeColor is its background.
        return withAlpha(themeColor, alpha);
    }

    /** Resolves both attributes on the view and blends them with {@link #blendAlpha}. */
    public static int blendViewColors(View view, int themeAlphaId, int colorId, float factor) {
        int themeColorAlphaAttrValue = resolveViewAttr(view, themeAlphaId);
        int colorAlphaAttrValue = resolveViewAttr(view, colorId);
        return blendAlpha(themeColorAlphaAttrValue, colorAlphaAttrValue, factor);
    }
}
