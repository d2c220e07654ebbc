package com.dorrifen.app.helper;

import timber.log.Timber;

/**
 * Debug log tree whose tag links to the calling line.
 */
public final class DebugLoggerTree extends Timber.DebugTree {

    @Override
    protected String createStackElementTag(StackTraceElement element) {
        return "(" + element.getFileName() + ":" + element.getLineNumber() + ")";
    }
}
