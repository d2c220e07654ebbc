/*
 * Launch screen that first checks whether the privacy protocol has been agreed to. If so, it sets
 * up the ad SDK and starts a countdown whose listener decides what happens next. If not, it shows
 * the privacy dialog with a handler that holds this activity. The countdown follows the activity
 * lifecycle: it is paused in onPause, resumed in onResume only from the paused state, and stopped
 * in onDestroy.
 */
package com.dorrifen.app.ui.activity;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.AdIdConfig;
import com.AdProvider;
import com.AdvertInitHelper;
import com.base.DispatchType;
import com.base.R;
import com.base.TogetherAd;
import com.csj.TogetherAdCsj;
import com.dorrifen.app.AppApplication;
import com.dorrifen.app.base.AppConfig;
import com.dorrifen.app.base.MActivity;
import com.dorrifen.app.helper.MMKVUtils;
import com.dorrifen.app.helper.countdown.CountDownTimerSupport;
import com.dorrifen.app.helper.countdown.TimerState;
import app.ui.dialog.PrivacyProtocolDialog;
import app.ui.handlers.PrivacyDialogHandler;
import app.ui.handlers.SplashCountdownListener;

import java.util.LinkedHashMap;

/**
 * 启动界面
 *
 */
public class SplashActivity extends MActivity {
    public static final Handler uiHandler = new Handler(Looper.getMainLooper());
    public CountDownTimerSupport countDownTimer;
    @BindView(R.id.tv_jump)
    public TextView tv_jump;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        // The flag is read from MMKV with false as the default, so a first launch always shows the
        // dialog.
        boolean agreedLlshPrivacy = MMKVUtils.get().getBoolean("isAgreeLlshPrivacyProtocol", false);
        if (agreedLlshPrivacy) {
            initAds();
        } else {
            PrivacyProtocolDialog dialog = new PrivacyProtocolDialog(getContext());
            dialog.listener = new PrivacyDialogHandler(this);
            dialog.show();
        }
    }

    public final void initAds() {
        // Creates the shared helper instance only if none exists yet.
        if (AdvertInitHelper.instance == null) {
            AdvertInitHelper.instance = new AdvertInitHelper();
        }
        Application application = AppApplication.instance;
        boolean debug = AppConfig.isDebug();
        TogetherAdCsj csj = TogetherAdCsj.INSTANCE;
        csj.setDebug(debug);
        // CSJ is initialized with the app name and the configured id map. The ratio map gives it
        // weight 1 and lists no other provider, and failure switching is turned off.
        AdProvider provider = AdProvider.CSJ;
        csj.init(application, provider.getStr(), "YOUR_CSJ_APP_ID", application.getString(R.string.app_name), AdIdConfig.getInstance().getIdMap());
        Log.d("AdvertInitHelper", provider.getStr());
        csj.setIdMapCsj(AdIdConfig.getInstance().getIdMap());
        TogetherAd ad = TogetherAd.INSTANCE;
        LinkedHashMap<String, Integer> ratioMap = new LinkedHashMap<>();
        ratioMap.put(provider.getStr(), 1);
        ad.setPublicProviderRatio(ratioMap);
        ad.setPrintLogEnable(debug);
        ad.setDispatchType(DispatchType.Priority);
        ad.setFailedSwitchEnable(false);
        // tv_jump is hidden before the countdown starts.
        tv_jump.setVisibility(View.GONE);
        countDownTimer = new CountDownTimerSupport(1000, 1000);
        countDownTimer.setOnCountDownTimerListener(new SplashCountdownListener(this));
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            // The timer is stopped before the base teardown runs.
            countDownTimer.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (countDownTimer != null && countDownTimer.getTimerState() == TimerState.PAUSE) {
            countDownTimer.resume();
        }
    }

    @Override
    public void onRightClick(View view) {
    }

    @Override
    public void onTitleClick(View view) {
    }
}
