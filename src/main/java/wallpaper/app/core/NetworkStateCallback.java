/*
 * When a network is lost, shows the network error hint as a toast, but only if the top activity is
 * a lifecycle owner in the RESUMED state. Otherwise nothing is shown.
 */
package wallpaper.app.core;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.base.toast.ToastUtils;
import com.dorrifen.app.R;
import com.dorrifen.app.helper.ActivityManager;

/**
 * Tells the user when the network is lost while a screen is in front.
 */
public class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    @Override
    public void onLost(Network network) {
        Activity topActivity = ActivityManager.getInstance().getTopActivity();
        if (topActivity instanceof LifecycleOwner
                && ((LifecycleOwner) topActivity).getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            ToastUtils.show(R.string.hint_layout_error_network);
        }
    }
}
