package com.dorrifen.app.helper.countdown;

/**
 * States of a countdown.
 */
public enum TimerState {
    START, PAUSE, FINISH
}
