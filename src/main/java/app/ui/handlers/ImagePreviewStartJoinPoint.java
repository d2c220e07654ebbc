/*
 * Closure body that opens ImagePreviewActivity after a network check. It reads a context, a list
 * of image paths and an index from the captured state. It also caches the CheckNet annotation of
 * ImagePreviewActivity.start on first use. If the application's active network is missing or
 * disconnected, it shows a toast and returns. A null or empty list starts nothing. Any throwable,
 * checked or not, is rethrown unchanged.
 */
package app.ui.handlers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import com.base.R;
import com.base.toast.ToastUtils;
import app.aop.CheckNet;
import com.dorrifen.app.aop.CheckNetAspect;
import com.dorrifen.app.helper.ActivityManager;
import com.dorrifen.app.ui.activity.ImagePreviewActivity;

import org.aspectj.runtime.internal.AroundClosure;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 检查网络后打开图片预览页
 */
public class ImagePreviewStartJoinPoint extends AroundClosure {
    public ImagePreviewStartJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        try {
            Context context = (Context) this.state[0];
            List picPreview = (List) this.state[1];
            Object index = this.state[2];
            int picIndex;
            // A null index means 0. Any Number is truncated by intValue, so 2.7 becomes 2. A
            // non-number throws ClassCastException.
            if (index == null) {
                picIndex = 0;
            } else {
                if (!(index instanceof Number)) {
                    throw new ClassCastException(index.getClass().getName() + " can not be converted to int");
                }
                picIndex = ((Number) index).intValue();
            }
            CheckNetAspect.aspectOf();

            Annotation annotation = ImagePreviewActivity.startAnnotation;
            if (annotation == null) {
                // Looked up by reflection on the first call and kept in a static field, so later
                // calls skip getDeclaredMethod.
                annotation = ImagePreviewActivity.class.getDeclaredMethod("start", Context.class, List.class, int.class).getAnnotation(CheckNet.class);
                ImagePreviewActivity.startAnnotation = annotation;
            }

            // If the application or its ConnectivityManager is null, the network check is passed
            // over and the preview still opens.
            Application application = ActivityManager.getInstance().getApplication();
            if (application != null) {
                ConnectivityManager manager = ContextCompat.getSystemService(application, ConnectivityManager.class);
                if (manager != null) {
                    NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
                    if (activeNetwork != null && activeNetwork.isConnected()) {
                    } else {
                        ToastUtils.show(R.string.hint_layout_no_data);
                        return null;
                    }
                }
            }
            if (picPreview != null) {
                if (!picPreview.isEmpty()) {
                    Intent intent = new Intent(context, ImagePreviewActivity.class);
                    // More than 2500 paths are reduced to the selected one so the intent extras
                    // stay small; picIndex must be in range or get throws, and then points at it.
                    if (picPreview.size() > 2500) {
                        picPreview = Collections.singletonList((String) picPreview.get(picIndex));
                        picIndex = 0;
                    }
                    // An ArrayList is passed as it is, and any other list is copied into one.
                    // Either way, the Serializable putExtra overload receives an ArrayList.
                    if (picPreview instanceof ArrayList) {
                        intent.putExtra("picPreview", (ArrayList) picPreview);
                    } else {
                        intent.putExtra("picPreview", new ArrayList(picPreview));
                    }
                    intent.putExtra("picIndex", picIndex);
                    // A context that is not an Activity has no task to start into, so
                    // FLAG_ACTIVITY_NEW_TASK is required.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            }
            return null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast lets a checked exception escape without a throws clause. The return type
     * only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
