/*
 * Implements the channel calls against the box server and the box login screen. mainInit fetches
 * the init reply and keeps the activity and logout listener, login hands the user to KyzhLib's
 * screen, loginOut clears the session token and uid, and reportData posts the role with that
 * token. The lifecycle hooks do nothing, pay always fails and exit always succeeds, and both
 * answer at once. mainInit has to run before login, which uses the activity it stores.
 */
package obnerel.union;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

import obnerel.HTListener;
import obnerel.HTSession;
import obnerel.core.base.KyzhSpDatas;
import obnerel.core.http.KyzhHttp;
import obnerel.core.init.KyzhLib;
import obnerel.core.listener.AccountListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The box SDK's own channel: the box server and the box login screen. Channels built for a game
 * extend it.
 */
public class HTBDefaultChannel {
    /**
     * Set by mainInit and used by loginOut; while it is null, loginOut only clears the session.
     */
    private HTListener loginOutListener;

    /**
     * These hooks are left empty for subclass channels to override.
     */
    public void attachBaseContext(Application application) {
    }

    public void appInit(Application application) {
    }

    public void onTerminate(Application application) {
    }

    public void onConfigurationChanged(Application application, Configuration newConfig) {
    }

    public void onLowMemory(Application application) {
    }

    public void onTrimMemory(Application application, int level) {
    }

    public void onCreate(Activity activity) {
    }

    /** Asks the box server for its init reply; initListener hears whether it came. */
    public void mainInit(Activity gameMainActivity, int screenOrientation,
                         final HTListener initListener,
                         HTListener loginOutListener) {
        HTSession.activity = gameMainActivity;
        this.loginOutListener = loginOutListener;
        Map<String, String> params = new HashMap<String, String>();
        // Empty when the channel params lack hd_pkgid, since getParams answers "" for missing
        // keys.
        params.put("pkgid", CHParams.getParams("hd_pkgid"));
        KyzhHttp.post("/sdk/init", params, HTSession.InitData.class, new KyzhHttp.Callback<HTSession.InitData>() {
            @Override
            public void onResult(boolean success, HTSession.InitData data, String msg) {
                // Only a successful reply replaces initData and the two flags; after a failure
                // they keep whatever they held before.
                if (success) {
                    HTSession.initData = data;
                    KyzhSpDatas.PACKAGE_NAME = data.package_name;
                    KyzhSpDatas.showGuoji = data.show_guoji;
                }
                // The listener is always called exactly once, with an empty map, so only the
                // success flag carries the outcome.
                initListener.onFinish(new HashMap<String, String>(), success);
            }
        });
    }

    /** Opens the box login screen; loginListener gets its "uid" and "token", or its "msg". */
    public void login(final HTListener loginListener) {
        KyzhLib.login(HTSession.activity, new AccountListener() {
            @Override
            public void success(String token, String uid) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("uid", uid);
                map.put("token", token);
                loginListener.onFinish(map, true);
            }

            @Override
            public void error(String error) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("msg", error);
                loginListener.onFinish(map, false);
            }
        });
    }

    /** Ends the box session and tells the logout listener given to mainInit. */
    public void loginOut() {
        // Both are cleared before the listener runs, so the listener already sees an empty
        // session.
        KyzhSpDatas.TOKEN = "";
        KyzhSpDatas.UID = "";
        if (loginOutListener != null) {
            loginOutListener.onFinish(new HashMap<String, String>(), true);
        }
    }

    /** Sends the role to the box server. */
    public void reportData(Map<String, String> roleParams, HTListener listener) {
        // Copied so the caller's map is not changed; pkgid and token overwrite any keys of the
        // same name that the caller sent.
        Map<String, String> params = new HashMap<String, String>(roleParams);
        params.put("pkgid", CHParams.getParams("hd_pkgid"));
        params.put("token", KyzhSpDatas.TOKEN);
        HTBHelper.post("/sdk/role", params, listener);
    }

    /** This build holds no box payment screen. */
    public void pay(Map<String, String> payParams, HTListener payListener) {
        // Answers false at once with an empty map, and no request is made.
        payListener.onFinish(new HashMap<String, String>(), false);
    }

    public void exit(HTListener exitGameListener) {
        exitGameListener.onFinish(new HashMap<String, String>(), true);
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
