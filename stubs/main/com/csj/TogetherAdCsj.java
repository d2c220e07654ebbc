package com.csj;

import android.app.Application;

import java.util.Map;

/**
 * Stand-in for the ad network's SDK (not rebuilt): init only records its settings.
 */
public final class TogetherAdCsj {

    public static final TogetherAdCsj INSTANCE = new TogetherAdCsj();

    public boolean debug;
    public String providerKey;
    public String appId;
    public String appName;
    public Map<String, String> idMap;

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * The application is ignored here, whereas the library's init starts the ad network's SDK with
     * it.
     */
    public void init(Application application, String providerKey, String appId, String appName, Map<String, String> idMap) {
        this.providerKey = providerKey;
        this.appId = appId;
        this.appName = appName;
        this.idMap = idMap;
    }

    public void setIdMapCsj(Map<String, String> idMap) {
        this.idMap = idMap;
    }
}
