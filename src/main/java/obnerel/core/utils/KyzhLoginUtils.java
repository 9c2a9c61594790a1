/*
 * Starts the box app's login activity for a result and, when that result returns through the
 * host's onActivityResult, checks it and makes its token and uid the session's. The request code
 * ties the two halves together, so getLoginByAppUid ignores every other result.
 */
package obnerel.core.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import obnerel.core.base.KyzhSpDatas;
import obnerel.core.listener.AccountListener;

/**
 * Login through the box app: the box app's login screen answers with "token" and "uid".
 */
public class KyzhLoginUtils {
    private static final int REQUEST_LOGIN_BY_APP = 0x4b7a;

    public static void loginByApp(Activity activity) {
        // The action is the box app's package plus ".LOGIN", limited to that package, and it
        // carries this game's package name.
        Intent intent = new Intent(KyzhSpDatas.PACKAGE_NAME + ".LOGIN").setPackage(KyzhSpDatas.PACKAGE_NAME)
                .putExtra("package_name", activity.getPackageName());
        try {
            activity.startActivityForResult(intent, REQUEST_LOGIN_BY_APP);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "请先安装盒子App", Toast.LENGTH_SHORT).show();
        }
    }

    /** Reads the box app's answer to loginByApp; other results are not its. */
    public static void getLoginByAppUid(Activity activity, int requestCode, int resultCode, Intent data, AccountListener listener) {
        if (requestCode != REQUEST_LOGIN_BY_APP) {
            return;
        }
        String token = data == null ? null : data.getStringExtra("token");
        String uid = data == null ? null : data.getStringExtra("uid");
        // A cancelled result, missing data or an empty token or uid all end as the same error;
        // listener hears exactly one of error or success.
        if (resultCode != Activity.RESULT_OK || TextUtils.isEmpty(token) || TextUtils.isEmpty(uid)) {
            listener.error("盒子App登录失败");
            return;
        }
        KyzhSpDatas.TOKEN = token;
        KyzhSpDatas.UID = uid;
        listener.success(token, uid);
    }
}
