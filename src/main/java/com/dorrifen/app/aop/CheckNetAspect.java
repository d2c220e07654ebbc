/*
 * Holds the single CheckNetAspect instance, created when the class loads. aspectOf returns it, or
 * throws NoAspectBoundException with the stored cause when that construction failed; this class
 * defines no advice method.
 */
package com.dorrifen.app.aop;

import org.aspectj.lang.NoAspectBoundException;

public class CheckNetAspect {
    public static CheckNetAspect ajc$perSingletonInstance;
    public static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$perSingletonInstance = new CheckNetAspect();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    public static CheckNetAspect aspectOf() {
        CheckNetAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.dorrifen.app.aop.CheckNetAspect", ajc$initFailureCause);
        }
        return aspect;
    }
}
