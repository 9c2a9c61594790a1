// Stand-in for the union SDK (com.aaee.union.common): its application hooks only keep the
// application, so that AELog can show toasts. Not the real SDK.
package com.aaee.union.common;

import android.app.Application;
import android.content.res.Configuration;
import android.util.Log;

public class AESDK {
    static Application application;

    public static void attachBaseContext(Application app) {
        application = app;
    }

    public static void onCreate(Application app) {
        application = app;
        Log.i("AESDK", "onCreate");
    }

    public static void onConfigurationChanged(Application app, Configuration newConfig) {
    }

    public static void onTerminate(Application app) {
    }

    public static void onLowMemory(Application app) {
    }

    public static void onTrimMemory(Application app, int level) {
    }
}
