package com.base;

import java.util.LinkedHashMap;

/**
 * Stand-in for the ad dispatch library (not rebuilt): keeps the settings the app makes.
 */
public final class TogetherAd {

    public static final TogetherAd INSTANCE = new TogetherAd();

    public LinkedHashMap<String, Integer> providerRatio;
    public boolean printLog;
    public DispatchType dispatchType;
    public boolean failedSwitch;

    public void setPublicProviderRatio(LinkedHashMap<String, Integer> ratio) {
        providerRatio = ratio;
    }

    public void setPrintLogEnable(boolean enable) {
        printLog = enable;
    }

    public void setDispatchType(DispatchType type) {
        dispatchType = type;
    }

    public void setFailedSwitchEnable(boolean enable) {
        failedSwitch = enable;
    }
}
