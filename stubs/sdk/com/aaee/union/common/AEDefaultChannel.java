// Stand-in for the union SDK's default channel (com.aaee.union.common): the base that the channel
// plug-in overrides. Not the real SDK.
package com.aaee.union.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class AEDefaultChannel {
    private AEListener loginOutListener;

    public void appInit(Application application) {
    }

    public void onCreate(Activity activity) {
    }

    public void mainInit(Activity gameMainActivity, int screenOrientation, AEListener initListener, AEListener loginOutListener) {
        this.loginOutListener = loginOutListener;
        initListener.onFinish(new HashMap<String, String>(), true);
    }

    public void login(AEListener loginListener) {
    }

    public void loginOut() {
        if (loginOutListener != null) {
            loginOutListener.onFinish(new HashMap<String, String>(), true);
        }
    }

    public void reportData(Map<String, String> data) {
    }

    public void pay(Map<String, String> payData, AEListener payListener) {
    }

    public void exit(AEListener exitGameListener) {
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

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
