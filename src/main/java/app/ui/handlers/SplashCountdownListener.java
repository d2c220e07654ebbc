/*
 * Countdown timer listener for the splash screen. Each tick posts a CountdownTickRunnable to
 * SplashActivity.uiHandler, so the label is updated on that handler's thread. On finish it hides
 * the label. Unless the activity is already finishing, it then opens MainActivity with
 * HomeFragment and finishes the splash screen. Cancel does nothing.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorrifen.app.helper.countdown.OnCountDownTimerListener;
import com.dorrifen.app.ui.activity.MainActivity;
import com.dorrifen.app.ui.activity.SplashActivity;
import com.dorrifen.app.ui.fragment.HomeFragment;

public class SplashCountdownListener implements OnCountDownTimerListener {


    public final SplashActivity activity;

    public SplashCountdownListener(SplashActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onTick(long millis) {
        SplashActivity.uiHandler.post(new CountdownTickRunnable(this, millis));
    }

    @Override
    public void onFinish() {
        activity.tv_jump.setVisibility(View.GONE);
        if (activity.isFinishing()) {
            return;
        }
        Context context = activity.getContext();
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("fragmentClass", HomeFragment.class);
        // FLAG_ACTIVITY_NEW_TASK is added only when getContext does not return an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
