/*
 * Around-closure body that ignores its argument, takes the ImageDetailActivity from captured state
 * slot 0, shows its dialog, and passes the activity and its image to downloadListener.execute.
 */
package app.ui.handlers;

import com.dorrifen.app.ui.activity.ImageDetailActivity;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageDetailDialogJoinPoint extends AroundClosure {
    public ImageDetailDialogJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        ImageDetailActivity activity = (ImageDetailActivity) this.state[0];
        activity.showDialog();
        activity.downloadListener.execute(activity, activity.imageBean);
        return null;
    }
}
