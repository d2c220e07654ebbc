/*
 * Around advice for methods annotated with Permissions. It requests the listed permissions from
 * the top activity and runs the advised method only when the callback reports that all of them are
 * granted. The advised call returns at once without waiting for the result, and any return value
 * of the advised method is dropped. The single instance is built when the class loads and is
 * reached through aspectOf.
 */
package com.dorrifen.app.aop;

import android.app.Activity;

import com.dorrifen.app.helper.ActivityManager;
import com.dorrifen.app.helper.PermissionCallback;

import g.q.a.a0;
import g.q.a.w;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;

import app.aop.Permissions;

/**
 * 权限申请切面
 */
public class PermissionsAspect  {
    public static PermissionsAspect ajc$perSingletonInstance;
    public static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$perSingletonInstance = new PermissionsAspect();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    public static PermissionsAspect aspectOf() {
        PermissionsAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.dorrifen.app.aop.PermissionsAspect", ajc$initFailureCause);
        }
        return aspect;
    }

    public void aroundJoinPoint(final ProceedingJoinPoint joinPoint, Permissions permissions) {
        Activity activity = ActivityManager.getInstance().getTopActivity();
        // When there is no usable top activity, no request is made and the advised method never
        // runs.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        a0 request=new a0(activity);
        // 将字符串数组转换成 ArrayList 是为了方便对集合的一些操作
        ArrayList<String> permissionList = w.b(permissions.value());
        if (!permissionList.isEmpty()) {
            for (String permission : permissionList) {
                boolean result = w.e(request.a_3, permission);
                // Each listed permission is added to request.a_3 only when w.e returns false for
                // it; an empty list adds nothing, but request.b still runs.
                if (!result) {
                    // 加入待申请的权限列表
                    request.a_3.add(permission);
                }
            }
        }
        // 申请这些权限
        request.b(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // 如果权限都已经授予了，才执行原方法
                if (all) {
                    // A partial grant leaves the method unrun, and an exception thrown by it is
                    // printed and swallowed instead of reaching the original caller.
                    try {
                        // 执行原方法
                        joinPoint.proceed();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
