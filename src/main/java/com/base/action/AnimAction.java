package com.base.action;

import com.base.R;

/**
 * Window animation styles for dialogs.
 */
public interface AnimAction {

    /** 淡入淡出 */
    int ANIM_IOS = R.style.IOSAnimStyle;

    /** 缩放 */
    int ANIM_SCALE = R.style.ScaleAnimStyle;
}
