/*
 * Checks each permission in a_3, asks the platform only for the missing ones through a one-off
 * result registration, and reports the granted list with whether all were granted; no callback
 * when none was.
 */
package g.q.a;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.dorrifen.app.helper.PermissionCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the permission library's request: the permissions in a_3 that are not granted yet are
 * asked of the platform, and the callback hears what was granted, and whether that was all.
 */
public final class a0 {

    private static int requests;

    public final Activity activity;
    public final List<String> a_3 = new ArrayList<>();

    public a0(Activity activity) {
        this.activity = activity;
    }

    public void b(PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : a_3) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(a_3), true);
            return;
        }
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> request = ((ComponentActivity) activity).getActivityResultRegistry()
                .register("g.q.a.a0#" + requests++, new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    List<String> granted = new ArrayList<>();
                    for (String permission : a_3) {
                        if (!missing.contains(permission) || Boolean.TRUE.equals(result.get(permission))) {
                            granted.add(permission);
                        }
                    }
                    if (!granted.isEmpty()) {
                        callback.onGranted(granted, granted.size() == a_3.size());
                    }
                });
        launcher[0] = request;
        request.launch(missing.toArray(new String[0]));
    }
}
