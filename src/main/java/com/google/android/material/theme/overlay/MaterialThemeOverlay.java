/*
 * Builds the context that a themed view inflates with. It reads a materialThemeOverlay id from the
 * view's attributes and wraps the context in a ContextThemeWrapper that carries that overlay. It
 * then layers any android:theme or theme attribute on top. Both attribute arrays are read by
 * position, so the order of their elements fixes which index each read uses.
 */
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.silvermoonapps.englishwordsearchgame.R;

public class MaterialThemeOverlay {
    public static final int[] ANDROID_THEME_OVERLAY_ATTRS = {android.R.attr.theme, R.attr.theme};
    public static final int[] MATERIAL_THEME_OVERLAY_ATTR = {R.attr.materialThemeOverlay};

    /**
     * Returns context unchanged when attrs yield no overlay id, or when context is already a
     * ContextThemeWrapper whose theme resource id is that same id. Otherwise it returns a new
     * ContextThemeWrapper.
     */
    public static Context wrap(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        // Obtain materialThemeOverlay from attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, MATERIAL_THEME_OVERLAY_ATTR, defStyle, defStyleRes);
        int overlayThemeOverlayId = typedArray.getResourceId(0 /* materialThemeOverlay */, 0);
        // The array is recycled right after the read, before the same variable is reused for the
        // second lookup.
        typedArray.recycle();

        // Only wrap the context if there is a materialThemeOverlay and it hasn't already been
        // applied by a wrapper with the same overlay.
        boolean alreadyWrapped = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == overlayThemeOverlayId;
        if (overlayThemeOverlayId != 0 && !alreadyWrapped) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, overlayThemeOverlayId);

            // Obtain android:theme / theme value from attributes.
            typedArray = context.obtainStyledAttributes(attrs, ANDROID_THEME_OVERLAY_ATTRS);
            // android:theme takes priority. Index 1 is read only when index 0 resolves to 0.
            int themeId = typedArray.getResourceId(0 /* android:theme */, 0);
            if (themeId == 0) {
                themeId = typedArray.getResourceId(1 /* theme */, 0);
            }
            typedArray.recycle();

            // Now check if we need to apply a theme
            if (themeId != 0) {
                // With force set to true, the view's theme values replace any that the overlay
                // already set.
                wrapper.getTheme().applyStyle(themeId, true);
            }
            return wrapper;
        }

        return context;
    }

}
