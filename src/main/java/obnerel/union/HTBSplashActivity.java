/*
 * Posts one delayed task on the main looper that starts the game's activity and finishes the
 * splash.
 */
package obnerel.union;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import obnerel.core.utils.CPResourceUtil;

/**
 * The launcher splash: shows htb_splash briefly, then opens the game's main activity named by the
 * channel param main_activity.
 */
public class HTBSplashActivity extends Activity {
    private static final long SPLASH_MILLIS = 1500L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CPResourceUtil.getLayoutId("htb_splash"));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The class is resolved in this app's package; a missing main_activity param gives
                // an empty class name.
                startActivity(new Intent().setClassName(HTBSplashActivity.this, CHParams.getParams("main_activity")));
                // Finishing removes the splash, so Back from the game does not return to it.
                finish();
            }
        }, SPLASH_MILLIS);
    }
}
