/*
 * Checks ThemeColors under Robolectric against the app's own theme. Attribute lookups through a
 * Context or a View must match what Theme.resolveAttribute yields for colorPrimary. For an
 * attribute no theme sets, the variants taking a fallback return it, while the others throw
 * IllegalArgumentException. The blending checks pin the fraction's direction: 0 keeps the first
 * color and 1 gives the second.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import androidx.appcompat.view.ContextThemeWrapper;
import jp.ixvibex.program.basic.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeColorsTest {

    /**
     * Wrapping the application in AppTheme gives views built from this context a theme that
     * defines colorPrimary and colorOnPrimary.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    /** An attribute of a view's style that no theme sets. */
    private final int missing = androidx.coordinatorlayout.R.attr.keylines;

    @Test
    public void resolvesTheThemesAttributesWithAFallbackOrAnErrorForMissingOnes() {
        TypedValue primary = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        View view = new View(context);
        assertEquals(primary.data, ThemeColors.resolveThemeInt(context, R.attr.colorPrimary, 7));
        assertEquals(primary.data, ThemeColors.resolveViewAttr(view, R.attr.colorPrimary));
        assertEquals(primary.data, ThemeColors.resolveThemeName(context, R.attr.colorPrimary, "colorPrimary"));
        assertEquals(7, ThemeColors.resolveThemeInt(context, missing, 7));
        assertEquals(7, ThemeColors.resolveViewAttrOr(view, missing, 7));
        assertThrows(IllegalArgumentException.class, () -> ThemeColors.resolveThemeName(context, missing, "keylines"));
        assertThrows(IllegalArgumentException.class, () -> ThemeColors.resolveViewAttr(view, missing));
    }

    @Test
    public void blendsTheOriginalColorsScaledAlphaOverTheThemeColor() {
        assertEquals(Color.WHITE, ThemeColors.blendAlpha(Color.WHITE, Color.BLACK, 0f));
        assertEquals(Color.BLACK, ThemeColors.blendAlpha(Color.WHITE, Color.BLACK, 1f));
        // Halfway from white to black lands on 127 per channel, not 128, since 255 × 0.5 = 127.5
        // comes out as 127.
        assertEquals(Color.rgb(127, 127, 127), ThemeColors.blendAlpha(Color.WHITE, Color.BLACK, 0.5f));
        // Both colors are fully opaque, so the result equals RED.
        assertEquals(Color.RED, ThemeColors.withAlpha(Color.BLUE, Color.RED));
        View view = new View(context);
        // blendViewColors must equal resolving both attributes on the view and blending them with
        // the same fraction.
        int expected = ThemeColors.blendAlpha(ThemeColors.resolveViewAttr(view, R.attr.colorOnPrimary),
                ThemeColors.resolveViewAttr(view, R.attr.colorPrimary), 0.5f);
        assertEquals(expected, ThemeColors.blendViewColors(view, R.attr.colorOnPrimary, R.attr.colorPrimary, 0.5f));
    }
}
