/*
 * Counts down one minute on screen, updating tv_time about once a second, while a partial wake
 * lock keeps the CPU running. initData only builds the timer and the lock. onResume acquires the
 * lock and starts the countdown, and onPause cancels it and releases the lock, so every return to
 * the foreground restarts from the full minute. When the minute runs out while the activity is
 * visible, onFinish releases the lock.
 */
package com.dorrifen.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.view.View;

import butterknife.BindView;

import com.base.https.Logger;
import com.dorrifen.app.R;
import com.dorrifen.app.base.MActivity;
import com.dorrifen.app.widget.LastLineSpaceTextView;

public class TestActivity extends MActivity {
    @BindView(R.id.tv_time)
    public LastLineSpaceTextView tv_time;
    public static final int INITIAL_VALUE = 0;
    public PowerManager.WakeLock wakeLock;
    public CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    /**
     * onResume and onPause use countDownTimer and wakeLock without null checks, so this setup must
     * have run before either of them is called.
     */
    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void initData() {
        // 创建 CountDownTimer 实例，参数分别为总时长（毫秒）和时间间隔（毫秒）
        countDownTimer = new CountDownTimer(60000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 每隔一秒调用一次，更新界面显示
                long seconds = millisUntilFinished / 1000;
                // Integer division truncates, so 59,850 ms remaining shows as 59.
                tv_time.setText(String.valueOf(seconds)); // 更新 TextView 显示
                Logger.d("当前倒计时：" + seconds);
            }

            @Override
            public void onFinish() {
                // 倒计时结束后的操作
                if (wakeLock.isHeld()) {
                    wakeLock.release(); // 释放 WakeLock
                }
                countDownTimer.cancel(); // 结束倒计时
            }
        };

        // 获取 WakeLock
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The lock is only created here; onResume acquires it, onFinish and onPause release it, and
        // each checks isHeld first.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakeLock");

    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume acquires the lock and starts the countdown again
        countDownTimer.cancel();
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Wake locks are reference-counted by default, and the isHeld guard keeps a repeat resume
        // from adding a second count. acquire() without a timeout holds the lock until onPause or
        // onFinish releases it.
        if (!wakeLock.isHeld()) {
            wakeLock.acquire(); // 获得 WakeLock
        }

        // 启动倒计时
        countDownTimer.start();
    }
}
