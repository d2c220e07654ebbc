package g.q.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the permission library's helpers.
 */
public final class w {

    public static ArrayList<String> b(String[] permissions) {
        return new ArrayList<>(Arrays.asList(permissions));
    }

    public static boolean e(List<String> permissions, String permission) {
        return permissions.contains(permission);
    }

    /** The settings page where the user grants the app's permissions. */
    public static Intent j(Activity activity, List<?> permissions) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
    }
}
