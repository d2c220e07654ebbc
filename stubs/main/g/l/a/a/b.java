package g.l.a.a;

import android.content.Context;

/**
 * Stand-in for the slide-back library's size helper.
 */
public final class b {

    /** dp to px */
    public static int a(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
