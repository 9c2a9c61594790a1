/*
 * Wraps the user-info and password-reset calls. getUserInfo sends the saved UID and PRE_TOKEN and
 * hands the result and the success flag to the listener without showing anything. resetPassword
 * checks the form, shows the server's message and closes the screen on success.
 */
package obnerel.core.http.request;

import android.app.Activity;
import android.widget.Toast;

import obnerel.core.base.KyzhSpDatas;
import obnerel.core.beans.BallInfo;
import obnerel.core.http.KyzhHttp;
import obnerel.core.listener.BallListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The box server's user calls.
 */
public class UserRequest {

    /** The saved login's user; listener hears whether that login still holds. */
    public static void getUserInfo(Activity activity, final BallListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        // Both values come from KyzhSpDatas and must already hold the saved login, or empty
        // strings are sent.
        params.put("uid", KyzhSpDatas.UID);
        params.put("token", KyzhSpDatas.PRE_TOKEN);
        KyzhHttp.post("/user/info", params, BallInfo.class, new KyzhHttp.Callback<BallInfo>() {
            @Override
            public void onResult(boolean success, BallInfo ballInfo, String msg) {
                // ballInfo may be null when success is false, so listeners should check the flag
                // first.
                listener.ball(ballInfo, success);
            }
        });
    }

    /** Sets a new password for the account of phone, checked by the SMS code sent with token; the screen closes when it is set. */
    public static void resetPassword(final Activity activity, String phone, String code, String token, String password) {
        // token is not among the checked fields and is sent even when empty.
        if (phone.isEmpty() || code.isEmpty() || password.isEmpty()) {
            Toast.makeText(activity, "请检查是否有未填写的项", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("token", token);
        params.put("password", password);
        KyzhHttp.post("/user/reset_password", params, Map.class, new KyzhHttp.Callback<Map>() {
            @Override
            public void onResult(boolean success, Map data, String msg) {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                if (success) {
                    activity.finish();
                }
            }
        });
    }
}
