package c.b.b.b.z.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import b.b.g.c_2;

import com.silvermoonapps.englishwordsearchgame.R;

public class a_2 {
    public static final int[] a = {android.R.attr.theme, R.attr.theme};
    public static final int[] b = {R.attr.materialThemeOverlay};

    /**
     * Returns context unchanged when attrs yield no overlay id, or when context is already a c_2
     * whose a field holds that same id. Otherwise it returns a new c_2.
     */
    public static Context a(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        // Obtain materialThemeOverlay from attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, b, defStyle, defStyleRes);
        int overlayThemeOverlayId = typedArray.getResourceId(0 /* materialThemeOverlay */, 0);
        typedArray.recycle();

        // Only wrap the context if there is a materialThemeOverlay and it hasn't already been
        // applied by a wrapper with the same overlay.
        boolean alreadyWrapped = context instanceof c_2 && ((c_2) context).a == overlayThemeOverlayId;
        if (overlayThemeOverlayId != 0 && !alreadyWrapped) {
            c_2 wrapper = new c_2(context, overlayThemeOverlayId);

            // Obtain android:theme / theme value from attributes.
            typedArray = context.obtainStyledAttributes(attrs, a);
            // android:theme takes priority. Index 1 of a is read only when index 0 resolves to 0.
            int themeId = typedArray.getResourceId(0 /* android:theme */, 0);
            if (themeId == 0) {
                themeId = typedArray.getResourceId(1 /* theme */, 0);
            }
            typedArray.recycle();

            // Now check if we need to apply a theme
            if (themeId != 0) {
                wrapper.getTheme().applyStyle(themeId, true);
            }
            return wrapper;
        }

        return context;
    }

}
