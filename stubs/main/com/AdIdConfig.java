package com;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the ad slot ids (not rebuilt): none are configured here.
 */
public final class AdIdConfig {

    private static final AdIdConfig INSTANCE = new AdIdConfig();
    private final Map<String, String> idMap = new LinkedHashMap<>();

    public static AdIdConfig getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getIdMap() {
        return idMap;
    }
}
