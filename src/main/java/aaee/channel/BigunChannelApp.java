/*
 * Android process-level hooks for the app: each override runs the framework's super call first,
 * then passes the event on, so the SDKs see an Application whose base context is already set.
 */
package aaee.channel;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.aaee.union.common.AESDK;

import obnerel.OBNEREL;

/**
 * Forwards process lifecycle events to AESDK first and OBNEREL second. Configuration and memory
 * events go to AESDK only.
 */
public class BigunChannelApp extends Application {
    @Override
    public void onCreate() {
        //Application 的 onCreate()
        super.onCreate();
        AESDK.onCreate(this);
        OBNEREL.applicationOnCreate(this);
    }
    //当配置改变时系统会调用此函数
    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        AESDK.onConfigurationChanged(this,newConfig);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Both SDKs get this Application rather than the raw base; super must run first so
        // getBaseContext() is set before they receive it.
        AESDK.attachBaseContext(this);
        OBNEREL.applicationAttachBaseContext(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AESDK.onTerminate(this);
        OBNEREL.applicationOnTerminate(this);
    }

    @Override
    public void onLowMemory(){
        super.onLowMemory();
        AESDK.onLowMemory(this);
    }

    @Override
    public void onTrimMemory(int level){
        super.onTrimMemory(level);
        // The trim level is passed on unchanged.
        AESDK.onTrimMemory(this,level);
    }
}
