package com.dorrifen.app.helper.countdown;

/**
 * Hears a countdown's ticks and its end.
 */
public interface OnCountDownTimerListener {

    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
