package com.base.toast.style;

/**
 * Stand-in for the toast library's black style; the stand-in toasts use the platform look.
 */
public class BlackToastStyle {
}
