package com.dorrifen.app.helper;

import java.util.List;

/**
 * Hears which of the requested permissions are granted, and whether that is all of them.
 */
public interface PermissionCallback {
    void onGranted(List<String> permissions, boolean all);
}
