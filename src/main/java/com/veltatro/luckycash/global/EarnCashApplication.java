/*
 * Application entry point: publishes the application context for static helpers and sets up the
 * image loader with default settings.
 */
package com.veltatro.luckycash.global;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class EarnCashApplication extends Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Null until this line runs, so static callers must not run before Application.onCreate.
        appContext = getApplicationContext();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
