/*
 * Gives false for a null or empty path without touching the disk; directories also count as
 * existing.
 */
package com.dorrifen.app.helper;

import android.text.TextUtils;

import java.io.File;

/**
 * File helpers.
 */
public final class FileUtils {

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
