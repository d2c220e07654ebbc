package com.dorrifen.app;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;
import java.io.UncheckedIOException;

import wallpaper.server.WallpaperServer;

/**
 * Robolectric with the server replacement running on a free loopback port, and app.host pointing
 * at it before the app starts. The server is shared by every test and the sandbox.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public static final WallpaperServer SERVER = startServer();

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    private static WallpaperServer startServer() {
        try {
            WallpaperServer server = WallpaperServer.start(0);
            System.setProperty("app.host", server.url());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(AppTestRunner.class)
                .doNotAcquirePackage("wallpaper.server")
                .build();
    }
}
