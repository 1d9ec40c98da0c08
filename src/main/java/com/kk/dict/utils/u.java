package com.kk.dict.utils;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: keeps the application context for classes that have none of their own.
 */
public class u extends Application {
    public static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }
}
