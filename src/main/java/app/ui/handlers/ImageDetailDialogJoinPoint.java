package app.ui.handlers;

import com.dorrifen.app.ui.activity.ImageDetailActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageDetailDialogJoinPoint extends AroundClosure {
    public ImageDetailDialogJoinPoint(Object[] state) {
        super(state);
    }

    /**
     * state[0] is the activity. The loading dialog is shown first, then the download listener
     * starts for the current image.
     */
    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        ImageDetailActivity activity = (ImageDetailActivity) objArr[0];
        JoinPoint joinPoint = (JoinPoint) objArr[1];
        JoinPoint.StaticPart staticPart = ImageDetailActivity.onClickJoinPoint;
        activity.showDialog();
        activity.downloadListener.execute(activity, activity.imageBean);
        return null;
    }
}
