/*
 * Sets up the app process at launch. Loading the class registers the pull-to-refresh header and
 * footer builders, attachBaseContext installs MultiDex, and onCreate hands the startup work to
 * DebugLogAspect so it is timed and logged. initApp holds that work: it calls the framework
 * onCreate first, then sets up downloads, screen scaling, key-value storage, toasts, title bars,
 * activity tracking, the HTTP client with stored credentials as headers, logging and network
 * monitoring. getResources resets the configuration on every call so text ignores the system font
 * scale.
 */
package com.dorrifen.app;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.arialyy.aria.core.Aria;
import com.base.https.EasyConfig;
import com.base.toast.ToastUtils;
import com.base.toast.style.BlackToastStyle;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorrifen.app.aop.DebugLogAspect;
import com.dorrifen.app.base.AppConfig;
import com.dorrifen.app.base.Constant;
import com.dorrifen.app.helper.ActivityManager;
import com.dorrifen.app.helper.DebugLoggerTree;
import com.dorrifen.app.helper.MMKVUtils;
import com.dorrifen.app.helper.RequestHandler;
import com.dorrifen.app.helper.RequestServer;
import com.dorrifen.app.helper.Utils;
import com.dorrifen.app.widget.titlbar.TitleBar;

import java.lang.annotation.Annotation;
import java.util.HashMap;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

import okhttp3.OkHttpClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

import wallpaper.app.core.ActivityListCallback;
import wallpaper.app.core.NetworkStateCallback;
import wallpaper.app.core.OnCreateClosure;
import wallpaper.app.core.TitleBarInitializer;
import app.aop.DebugLog;

/**
 * Application
 */
public class AppApplication extends MultiDexApplication implements LifecycleOwner {
    /**
     * Set by initApp when the startup work runs and null before that, so code that runs earlier in
     * the process must not read it.
     */
    public static AppApplication instance;
    /**
     * Holds onCreate's DebugLog annotation, filled by reflection the first time onCreate runs and
     * reused on later calls.
     */
    public static Annotation onCreateAnnotation;
    public static final JoinPoint.StaticPart onCreateStaticPart;
    /**
     * Returned by getLifecycle so the application can act as a LifecycleOwner.
     */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    static {
        // 记录 onCreate 的切入点信息
        // Built once when the class loads and reused by every onCreate call.
        Factory factory = new Factory("AppApplication.java", AppApplication.class);
        // Static description of the execution join point for onCreate (public, no parameters,
        // void), which onCreate pairs with this instance to build each runtime join point.
        onCreateStaticPart = factory
                .makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.dorrifen.app.AppApplication", "", "", "", "void"),
                71);

        ClassicsFooter.REFRESH_FOOTER_NOTHING = "";

        // 设置全局的 Footer 构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典 Footer
            return new ClassicsFooter(context);
        });

        SmartRefreshLayout.setDefaultRefreshHeaderCreator((cxt,layout)-> {
            // 指定为经典Header
            return new ClassicsHeader(cxt);
        });

        // Set after the footer builder above, so this plain ClassicsFooter builder replaces it
        // once the static block finishes.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((cxt,layout)-> {
            ClassicsFooter footer = new ClassicsFooter(cxt);
            return footer;
        });
    }

    // onCreate 的原始逻辑，由切面执行
    public static final void initApp(AppApplication application) {
        // Runs the framework Application.onCreate before anything else, because onCreate itself is
        // routed through the aspect and does not call super directly.
        application.super$onCreate();
        instance=application;
        try {
            //初始化
            Aria.init(instance);
            //修改最大任务数
            Aria.get(instance).getDownloadConfig().setMaxTaskNum(3);
        }catch (Exception e) {
            // A failure while setting up the download library is printed and ignored so the rest
            // of startup still runs; when setup succeeds the download limit is three concurrent
            // tasks.
            e.printStackTrace();
        }

        //屏幕适配
        AutoSizeConfig.getInstance()
                // 是否屏蔽系统字体大小对 AndroidAutoSize 的影响, 如果为 true, 则 App 内的字体的大小不会跟随系统设置中字体大小的改变
                .setExcludeFontScale(true)
                // 设置 DP 转像素时使用宽度还是高度计算, true 为使用 高度计算, false 为使用宽度计算.
                .setVertical(true)
                .getUnitsManager()
                // 设置是否支持 { dp } 进行适配
                .setSupportDP(true)
                // 设置是否支持 { sp } 进行适配
                .setSupportSP(true)
                // 设置是否支持 { pt, in, mm } 进行适配
                .setSupportSubunits(Subunits.MM);

        // 平板以高度为基准适配
        if (Utils.isPad(instance)) {
            // Tablets scale from screen height and phones from screen width.
            AutoSizeConfig.getInstance().setBaseOnWidth(false);
        } else {
            AutoSizeConfig.getInstance().setBaseOnWidth(true);
        }

        //初始化Spref
        MMKVUtils.get().init(application);

        //初始化Toast框架
        ToastUtils.init(application, new BlackToastStyle());

        //设置标题栏初始化器
        TitleBar.initializer = new TitleBarInitializer(application);

        ActivityManager.getInstance().init(application);

        // 网络请求配置
        HashMap<String,String> headers=new HashMap<>();
        // Read after MMKVUtils is initialised above; each header falls back to an empty string
        // when nothing is stored, and both values are read only once, at startup.
        headers.put("AccessToken",MMKVUtils.get().getString(Constant.UserToken,"")); //添加token到请求头
        headers.put("AccessCode",MMKVUtils.get().getString(Constant.AccessCode,""));

        RequestHandler requestHandler=new RequestHandler(application);
        OkHttpClient okHttpClient = new OkHttpClient();
        // Allows one request retry and logs only when AppConfig enables logging; RequestServer
        // supplies the server settings and requestHandler the handling strategy.
        EasyConfig.with(okHttpClient)
                // 设置是否打印日志
                .setLogEnabled(AppConfig.isLogEnable())
                // 设置服务器配置
                .setServer(new RequestServer())
                // 设置请求处理策略
                .setHandler(requestHandler)
                // 设置请求重试次数
                .setRetryCount(1)
                .setHeaders(headers)
                // 启用配置
                .into();

        // 初始化日志打印
        if (AppConfig.isLogEnable()) {
            // The tree is planted only when logging is enabled, so on other builds this code gives
            // Timber output, including DebugLogAspect's lines, no tree to go to.
            Timber.plant(new DebugLoggerTree());
        }

        ActivityListCallback callback=ActivityListCallback.INSTANCE;
        int largeSize = g.l.a.a.b.a(20,application);
        int smallSize = g.l.a.a.b.a(10,application);
        g.l.a.a.d_2.a(application, new g.l.a.a.c(0.5f,
                        0,
                        Integer.MIN_VALUE,
                        smallSize,
                        largeSize,1)
                , callback);


        //监听网络变化
        ConnectivityManager cm = ContextCompat.getSystemService(application, ConnectivityManager.class);

        // registerDefaultNetworkCallback exists only from API 24, so older devices skip network
        // monitoring, as does a missing ConnectivityManager.
        if (cm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //API 24以下无法使用，对应Android 7.0
            cm.registerDefaultNetworkCallback(new NetworkStateCallback());
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached so that classes in secondary dex
        // files can load before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        //强制每次使用手机重新计算系统字体大小, 不跟随系统
        Configuration configuration = new Configuration();
        // setToDefaults gives a font scale of 1.0, and applying it on every call keeps text size
        // independent of the system font setting, in line with setExcludeFontScale above.
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    //启动耗时检测
    @DebugLog("启动耗时")
    @Override
    public void onCreate() {
        try {
            // 交给 DebugLogAspect 执行 initApp 并记录耗时
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this);
            // Reads the aspect's singleton field directly; if the aspect's static initialiser
            // failed, the stored cause is thrown inside NoAspectBoundException.
            DebugLogAspect aspect = DebugLogAspect.ajc$perSingletonInstance;
            if (aspect == null) {
                throw new NoAspectBoundException("com.dorrifen.app.aop.DebugLogAspect", DebugLogAspect.ajc$initFailureCause);
            }
            Object[] state = {this, joinPoint};
            // this and the join point form the state handed to OnCreateClosure, and the returned
            // join point is what the aspect proceeds on.
            ProceedingJoinPoint proceedingJoinPoint = new OnCreateClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = AppApplication.onCreateAnnotation;
            // Reflection runs only on the first call; later calls reuse the cached annotation,
            // whose value becomes the log tag.
            if (annotation == null) {
                annotation = AppApplication.class.getDeclaredMethod("onCreate").getAnnotation(DebugLog.class);
                AppApplication.onCreateAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (DebugLog) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, leaves onCreate unwrapped through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T is erased, so the original Throwable is thrown as it is while the compiler
     * treats it as unchecked; the RuntimeException return type only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate() {
        // Gives the static initApp a way to reach the superclass onCreate, which it cannot call
        // through super.
        super.onCreate();
    }
}
