package wallpaper.app.core;

import com.dorrifen.app.AppApplication;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs AppApplication's startup when DebugLogAspect proceeds. state[0] is the application.
 */
public class OnCreateClosure extends AroundClosure {

    public OnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        AppApplication.initApp((AppApplication) this.state[0]);
        return null;
    }
}
