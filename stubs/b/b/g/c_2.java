// Stand-in for the support library's theme wrapper (obfuscated as b.b.g.c_2), which no registry
// here serves: a ContextThemeWrapper that keeps its theme resource id in a.
package b.b.g;

import android.content.Context;
import android.view.ContextThemeWrapper;

public class c_2 extends ContextThemeWrapper {
    public int a;

    public c_2(Context base, int themeResId) {
        super(base, themeResId);
        a = themeResId;
    }
}
