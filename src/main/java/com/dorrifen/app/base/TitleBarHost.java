package com.dorrifen.app.base;

import com.dorrifen.app.action.StatusAction;

/**
 * A screen with a title bar over a status layout.
 */
public interface TitleBarHost extends StatusAction {
}
