// Stand-in for the MoWan sign-in and billing SDK (com.mowan.sysdk): not the real SDK.
// No sign-in or billing service is reached: login answers a user of this app id, pay answers
// unpaid unless a test's own call to setPaid says otherwise.
package com.mowan.sysdk.main;

import android.app.Activity;
import android.text.TextUtils;

import com.mowan.sysdk.callback.ExitGameCallback;
import com.mowan.sysdk.callback.LoginCallback;
import com.mowan.sysdk.callback.PayCallback;
import com.mowan.sysdk.callback.SwitchAccountCallback;
import com.mowan.sysdk.entity.PayParams;
import com.mowan.sysdk.entity.RoleInfo;
import com.mowan.sysdk.entity.UserInfo;
import com.mowan.sysdk.http.callback.InitCallback;

import java.util.UUID;

public class MoWanGame {
    private static MoWanConfig config;
    private static ExitGameCallback exitGameCallback;
    private static SwitchAccountCallback switchAccountCallback;
    private static boolean paid;
    /** The last role submitted. */
    public static RoleInfo roleInfo;

    public static void init(Activity activity, MoWanConfig moWanConfig, InitCallback callback) {
        if (TextUtils.isEmpty(moWanConfig.appId) || TextUtils.isEmpty(moWanConfig.clientKey)) {
            callback.onFailed("appId or clientKey is empty");
            return;
        }
        config = moWanConfig;
        callback.onSuccess();
    }

    public static void registerSwitchAccountCallback(SwitchAccountCallback callback) {
        switchAccountCallback = callback;
    }

    public static void registerExitGameCallback(ExitGameCallback callback) {
        exitGameCallback = callback;
    }

    public static void login(Activity activity, LoginCallback callback) {
        if (config == null) {
            callback.onLoginCancel();
            return;
        }
        callback.onLoginSuccess(new UserInfo("mw" + Math.abs(config.appId.hashCode()), UUID.randomUUID().toString()));
    }

    /** The user switches account inside MoWan's own screens. */
    public static void switchAccount() {
        switchAccountCallback.onSwitchAccount();
    }

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static void pay(Activity activity, PayParams params, PayCallback callback) {
        if (paid) {
            callback.onPaySuccess();
        } else {
            callback.onPayFail("unpaid: " + params.extension);
        }
    }

    public static void submitRoleInfo(Activity activity, RoleInfo info) {
        roleInfo = info;
    }

    public static void exitGame(Activity activity) {
        exitGameCallback.onExitGame();
    }

    public static void onDestroyed(Activity activity) {
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
