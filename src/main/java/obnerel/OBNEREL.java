/*
 * Routes every game-facing call through one HTBDefaultChannel, chosen on first use: the game's own
 * HTB3rdChannel when it can be loaded, otherwise the default one. The Application hooks must run
 * first, because they store the Application in HTSession and set KyzhSpDatas.BASEURL, which every
 * server request builds on. onCreate records the current Activity before sdkInit, login and the
 * other calls hand their listeners on. Lifecycle and result callbacks are forwarded unchanged.
 */
package obnerel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import obnerel.core.base.KyzhSpDatas;
import obnerel.union.CHParams;
import obnerel.union.HTBDefaultChannel;

import java.util.Map;

/**
 * The box SDK's facade: each call is handed on to the one channel of this process.
 */
public class OBNEREL {
    /**
     * Created once by channel() and kept for the life of the process, so every static method talks
     * to the same instance.
     */
    private static HTBDefaultChannel channel;

    /** The channel built for this game (obnerel.channel.HTB3rdChannel), or the default one when it is absent. */
    private static HTBDefaultChannel channel() {
        if (channel == null) {
            // Any failure to load, create or cast the named class falls back to the default
            // channel, so channel() never returns null.
            try {
                channel = (HTBDefaultChannel) Class.forName("obnerel.channel.HTB3rdChannel").newInstance();
            } catch (Exception e) {
                channel = new HTBDefaultChannel();
            }
        }
        return channel;
    }

    public static void applicationAttachBaseContext(Application application) {
        // Set here as well as in applicationOnCreate because attachBaseContext runs first, so the
        // channel's attach step can already reach HTSession.application.
        HTSession.application = application;
        channel().attachBaseContext(application);
    }

    public static void applicationOnCreate(Application application) {
        HTSession.application = application;
        // BASEURL is set before appInit, so requests made during init already have the server
        // address.
        KyzhSpDatas.BASEURL = CHParams.getParams("box_url");
        channel().appInit(application);
    }

    public static void applicationOnTerminate(Application application) {
        channel().onTerminate(application);
    }

    public static void onCreate(Activity activity) {
        HTSession.activity = activity;
        channel().onCreate(activity);
    }

    public static void sdkInit(Activity activity, int screenOrientation, HTListener initListener, HTListener loginOutListener) {
        channel().mainInit(activity, screenOrientation, initListener, loginOutListener);
    }

    public static void login(HTListener loginListener) {
        channel().login(loginListener);
    }

    public static void loginOut() {
        channel().loginOut();
    }

    public static void reportData(Map<String, String> roleParams, HTListener listener) {
        channel().reportData(roleParams, listener);
    }

    public static void pay(Map<String, String> payParams, HTListener payListener) {
        channel().pay(payParams, payListener);
    }

    public static void exit(HTListener exitGameListener) {
        channel().exit(exitGameListener);
    }

    public static void onStart() {
        channel().onStart();
    }

    public static void onRestart() {
        channel().onRestart();
    }

    public static void onResume() {
        channel().onResume();
    }

    public static void onPause() {
        channel().onPause();
    }

    public static void onStop() {
        channel().onStop();
    }

    public static void onDestroy() {
        channel().onDestroy();
    }

    public static void onNewIntent(Intent intent) {
        channel().onNewIntent(intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        channel().onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        channel().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
