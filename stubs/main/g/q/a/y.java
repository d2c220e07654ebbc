package g.q.a;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the permission library's activity starter.
 */
public final class y {

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
