package com.base;

/**
 * Stand-in for the ad dispatch library's dispatch modes.
 */
public enum DispatchType {
    Priority, Random
}
