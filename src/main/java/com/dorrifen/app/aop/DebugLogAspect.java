/*
 * Around advice that logs a method's entry with its argument names and values, times the call
 * inside a systrace section, and logs its exit with the elapsed milliseconds and, for non-void
 * methods, the return value. One instance is created when the class loads, and any failure there
 * is kept in ajc$initFailureCause for callers such as AppApplication.onCreate to report.
 */
package com.dorrifen.app.aop;

import android.os.Looper;
import android.os.Trace;

import java.util.concurrent.TimeUnit;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.lang.reflect.MethodSignature;

import timber.log.Timber;

import app.aop.DebugLog;

public class DebugLogAspect {
    public static DebugLogAspect ajc$perSingletonInstance;
    public static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$perSingletonInstance = new DebugLogAspect();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, DebugLog debugLog) throws Throwable {
        // 进入方法
        CodeSignature signature = (CodeSignature) joinPoint.getSignature();
        String className = signature.getDeclaringType().getName();
        String methodName = signature.getName();
        String[] parameterNames = signature.getParameterNames();
        Object[] parameterValues = joinPoint.getArgs();

        StringBuilder builder = new StringBuilder("\u21e2 ");
        builder.append(className)
                .append(".")
                .append(methodName)
                .append('(');
        // Builds an entry line such as "⇢ com.dorrifen.app.AppApplication.onCreate()";
        // parameterNames is indexed by the positions of parameterValues, so both arrays must have
        // the same length.
        for (int i = 0; i < parameterValues.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(parameterNames[i]).append('=');
            builder.append(parameterValues[i]);
        }
        builder.append(')');
        // The thread name is appended only when the call runs off the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            builder.append(" [Thread:\"").append(Thread.currentThread().getName()).append("\"]");
        }

        // Timber.tag applies only to the next log call on this thread, so it is set again before
        // the exit line.
        Timber.tag(debugLog.value());
        Timber.d(builder.toString());

        // substring(2) drops the arrow and the space, so the section is named like
        // "com.dorrifen.app.AppApplication.onCreate()".
        Trace.beginSection(builder.toString().substring(2));

        long startNanos = System.nanoTime();
        // 执行原方法
        Object result;
        try {
            result = joinPoint.proceed();
        } catch (Throwable e) {
            // the section is closed when the method throws too
            Trace.endSection();
            // Ending the section before rethrowing keeps each beginSection paired with one
            // endSection on both paths.
            throw e;
        }
        long endNanos = System.nanoTime();
        // The conversion truncates: 2,499,999 ns elapsed is logged as 2ms.
        long lengthMillis = TimeUnit.NANOSECONDS.toMillis(endNanos - startNanos);

        Trace.endSection();

        // 离开方法
        Signature exitSignature = joinPoint.getSignature();
        className = exitSignature.getDeclaringType().getName();
        methodName = exitSignature.getName();

        builder = new StringBuilder("\u21e0 ");
        builder.append(className)
                .append(".")
                .append(methodName)
                .append(" [")
                .append(lengthMillis)
                .append("ms]");

        // Void methods such as onCreate get no " = value" suffix, and a null result prints as
        // "null".
        if (exitSignature instanceof MethodSignature && ((MethodSignature) exitSignature).getReturnType() != void.class) {
            builder.append(" = ");
            builder.append(result);
        }
        Timber.tag(debugLog.value());
        Timber.d(builder.toString());
        return result;
    }
}
