package com;

/**
 * Stand-in for the ad setup helper (not rebuilt).
 */
public final class AdvertInitHelper {
    public static AdvertInitHelper instance;
}
