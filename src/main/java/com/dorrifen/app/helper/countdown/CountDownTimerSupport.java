/*
 * Counts down on a Handler tied to the main looper. start posts a tick that reports the time left,
 * takes off one interval and posts itself again, until no time remains and it reports finish.
 * pause and stop remove the pending tick, and state decides whether pause, resume and stop have
 * any effect.
 */
package com.dorrifen.app.helper.countdown;

import android.os.Handler;
import android.os.Looper;

/**
 * A countdown that can pause and resume. It ticks at once and then every interval on the main
 * thread, and finishes when no time is left.
 */
public class CountDownTimerSupport {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long interval;
    private long millisUntilFinished;
    private TimerState state = TimerState.FINISH;
    private OnCountDownTimerListener listener;

    /**
     * With 3000 and 1000, the ticks report 3000, 2000 and 1000 one second apart. A fourth run a
     * second later finds 0 and calls onFinish.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (millisUntilFinished <= 0) {
                state = TimerState.FINISH;
                if (listener != null) {
                    listener.onFinish();
                }
                return;
            }
            if (listener != null) {
                listener.onTick(millisUntilFinished);
            }
            // The time is reduced before the next tick is posted, so after a pause, resume reports
            // the remaining value straight away.
            millisUntilFinished -= interval;
            handler.postDelayed(this, interval);
        }
    };

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        millisUntilFinished = millisInFuture;
        interval = countDownInterval;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        state = TimerState.START;
        handler.post(tick);
    }

    public void pause() {
        // Only a running countdown can pause, and only a paused one resumes, so resume cannot
        // restart a countdown that was stopped or has finished.
        if (state == TimerState.START) {
            handler.removeCallbacks(tick);
            state = TimerState.PAUSE;
        }
    }

    public void resume() {
        if (state == TimerState.PAUSE) {
            start();
        }
    }

    public void stop() {
        handler.removeCallbacks(tick);
        // onCancel fires only if the countdown had not already finished, so a second stop, or a
        // stop after onFinish, reports nothing.
        if (state != TimerState.FINISH) {
            state = TimerState.FINISH;
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    public TimerState getTimerState() {
        return state;
    }
}
