package com;

/**
 * Stand-in for the ad providers (not rebuilt).
 */
public enum AdProvider {
    CSJ("csj");

    private final String str;

    AdProvider(String str) {
        this.str = str;
    }

    public String getStr() {
        return str;
    }
}
