/*
 * Holds the single SingleClickAspect instance, created when the class loads. aspectOf returns it
 * or throws NoAspectBoundException with the stored failure cause. mLastTime and mLastTag live on
 * that one shared instance, so every caller sees the same values.
 */
package com.dorrifen.app.aop;

import org.aspectj.lang.NoAspectBoundException;

public class SingleClickAspect {
    public static SingleClickAspect ajc$perSingletonInstance;
    public static Throwable ajc$initFailureCause;

    public long mLastTime;
    public String mLastTag;

    static {
        try {
            ajc$perSingletonInstance = new SingleClickAspect();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    public static SingleClickAspect aspectOf() {
        SingleClickAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.dorrifen.app.aop.SingleClickAspect", ajc$initFailureCause);
        }
        return aspect;
    }
}
