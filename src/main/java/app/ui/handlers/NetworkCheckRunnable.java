/*
 * Adds a title action to the browser activity with the no-network icon and a reload listener bound
 * to the same page client. It uses the network-error text when the active network is missing or
 * disconnected. Otherwise it uses the request-error text, which also covers the case where no
 * ConnectivityManager is available. Nothing is added when the status layout or its context is
 * null.
 */
package app.ui.handlers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.base.R;
import com.dorrifen.app.ui.activity.CommonBrowserActivity;

/**
 * 根据网络状态显示对应的错误布局
 */
public final class NetworkCheckRunnable implements Runnable {
    public final CommonBrowserActivity.PageClient parent;

    public NetworkCheckRunnable(CommonBrowserActivity.PageClient parent) {
        this.parent = parent;
    }


    @Override
    public final void run() {
        CommonBrowserActivity activity = parent.activity;
        ReloadClickListener reloadClickListener = new ReloadClickListener(parent);
        ConnectivityManager connectivityManager;
        FrameLayout statusLayout = activity.getStatusLayout();
        if (statusLayout != null) {
            Context context = statusLayout.getContext();
            if (context != null) {
                connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager.class);
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo(); // 判断网络连接是否可用
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        activity.addTitleAction(R.drawable.ic_no_network, R.string.hint_layout_error_network, reloadClickListener);
                        return;
                    }
                }
                // Reached when a network is connected or when the ConnectivityManager is null.
                activity.addTitleAction(R.drawable.ic_no_network, R.string.hint_layout_error_request, reloadClickListener);
            }
        }
    }


}
