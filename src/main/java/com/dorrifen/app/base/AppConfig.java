/*
 * Static app settings: debug and logging flags that always return true, plus the package name and
 * version name read through AppApplication.instance.
 */
package com.dorrifen.app.base;

import android.content.pm.PackageManager;

import com.dorrifen.app.AppApplication;

/**
 * Build settings, read from the package info.
 */
public final class AppConfig {

    public static boolean isDebug() {
        return true;
    }

    public static boolean isLogEnable() {
        return true;
    }

    public static String getPackageName() {
        return AppApplication.instance.getPackageName();
    }

    public static String getVersionName() {
        try {
            return AppApplication.instance.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty version name.
            return "";
        }
    }
}
