/*
 * Click handler that reloads the page client's browser view only when a network is connected. It
 * builds a join point for the reload call. If the application's active network is missing or
 * disconnected, it shows a toast and returns without reloading. Any throwable, checked or not, is
 * rethrown unchanged.
 */
package app.ui.handlers;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.base.R;
import com.base.toast.ToastUtils;
import app.aop.CheckNet;
import com.dorrifen.app.aop.CheckNetAspect;
import com.dorrifen.app.helper.ActivityManager;
import com.dorrifen.app.ui.activity.CommonBrowserActivity;

import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

/**
 * 重新加载网页，无网络时只提示
 */
public final class ReloadClickListener implements View.OnClickListener {
    public final CommonBrowserActivity.PageClient parent;

    public ReloadClickListener(CommonBrowserActivity.PageClient parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View it) {
        try {
            CommonBrowserActivity commonBrowserActivity = parent.activity;
            // makeJP receives the activity as both the this object and the target, with no
            // arguments.
            Factory.makeJP(CommonBrowserActivity.reloadJoinPoint, commonBrowserActivity, commonBrowserActivity);
            CheckNetAspect.aspectOf();
            Annotation annotation = CommonBrowserActivity.reloadAnnotation;
            // The CheckNet annotation of method reload is looked up by reflection once and cached on
            // CommonBrowserActivity for later clicks.
            if (annotation == null) {
                annotation = CommonBrowserActivity.class.getDeclaredMethod("reload").getAnnotation(CheckNet.class);
                CommonBrowserActivity.reloadAnnotation = annotation;
            }
            Application application = ActivityManager.getInstance().getApplication();
            // With no application or no ConnectivityManager, the network check is passed over and
            // the reload still runs.
            if (application != null) {
                ConnectivityManager manager = ContextCompat.getSystemService(application, ConnectivityManager.class);
                if (manager != null) {
                    NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
                    if (activeNetwork == null || !activeNetwork.isConnected()) {
                        ToastUtils.show(R.string.hint_layout_no_data);
                        return;
                    }
                }
            }
            commonBrowserActivity.mBrowserView.reload();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any throwable, checked ones included, without a throws clause. It is declared to
     * return RuntimeException so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
