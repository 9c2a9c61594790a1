/*
 * Sends the account, register, SMS and guest logins through KyzhHttp and handles each reply on the
 * main thread. Every success passes the user to keep, which fills TOKEN, UID, PRE_TOKEN and
 * IDCARD_VERIFY and stores the token and uid through SPUtils. Account and guest logins answer
 * their own listeners, while register and SMS login share login, which chooses between the
 * real-name dialog and KyzhLib's stored listener.
 */
package obnerel.core.http.request;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import obnerel.core.base.KyzhSpDatas;
import obnerel.core.beans.BallInfo;
import obnerel.core.http.KyzhHttp;
import obnerel.core.init.KyzhLib;
import obnerel.core.listener.GuestLoginListener;
import obnerel.core.listener.LoginListener;
import obnerel.core.utils.DialogUtils;
import obnerel.core.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The box server's logins. Each login that succeeds becomes the session's and is saved for the next
 * pre-login.
 */
public class LoginRequest {

    /**
     * Only success or failure reaches listener, and no message is shown, so the caller decides
     * what the user sees.
     */
    public static void accountLogin(final Context context, String userName, String password, final LoginListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", userName);
        params.put("password", password);
        KyzhHttp.post("/user/login", params, BallInfo.User.class, new KyzhHttp.Callback<BallInfo.User>() {
            @Override
            public void onResult(boolean success, BallInfo.User user, String msg) {
                if (success) {
                    keep(context, user);
                }
                listener.login(success);
            }
        });
    }

    public static void accountRegister(Activity activity, String userName, String password, String password2) {
        // Both arguments must be non-null. Emptiness is checked before the match, so a blank form
        // gets the missing-field message even when both passwords are blank.
        if (userName.isEmpty() || password.isEmpty()) {
            Toast.makeText(activity, "请检查是否有未填写的项", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!password.equals(password2)) {
            Toast.makeText(activity, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", userName);
        params.put("password", password);
        // Registering ends the way SMS login does, so a new account is kept as the session's login
        // straight away.
        login(activity, "/user/register", params);
    }

    /** Logs in by the SMS code sent with token. */
    public static void smsLogin(Activity activity, String phone, String code, String token) {
        // token is not checked; an empty one, when no code was sent, goes to the server as it is.
        if (phone.isEmpty() || code.isEmpty()) {
            Toast.makeText(activity, "请输入手机号和验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("token", token);
        login(activity, "/user/sms_login", params);
    }

    public static void guestLogin(final Activity activity, final GuestLoginListener listener) {
        KyzhHttp.post("/user/guest", new HashMap<String, String>(), BallInfo.User.class, new KyzhHttp.Callback<BallInfo.User>() {
            @Override
            public void onResult(boolean success, BallInfo.User user, String msg) {
                if (success) {
                    keep(activity, user);
                    listener.success();
                } else {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    // On failure listener gets the reply's user name when the server sent a user,
                    // otherwise an empty string.
                    listener.error(user == null ? "" : user.name);
                }
            }
        });
    }

    /**
     * Ends as the account login does: the real-name dialog when the user is not verified, else the
     * login screen's listener hears the login and the screen closes.
     */
    private static void login(final Activity activity, String path, Map<String, String> params) {
        KyzhHttp.post(path, params, BallInfo.User.class, new KyzhHttp.Callback<BallInfo.User>() {
            @Override
            public void onResult(boolean success, BallInfo.User user, String msg) {
                // The server's message is shown for both outcomes before anything else happens.
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                if (!success) {
                    return;
                }
                keep(activity, user);
                // IDCARD_VERIFY was just set by keep from this reply, so the game hears of an
                // unverified user only after the dialog succeeds.
                if (!KyzhSpDatas.IDCARD_VERIFY) {
                    DialogUtils.showVerify(activity);
                } else {
                    // Needs KyzhLib.login to have stored accountListener first.
                    KyzhLib.accountListener.success(KyzhSpDatas.TOKEN, KyzhSpDatas.UID);
                    activity.finish();
                }
            }
        });
    }

    /**
     * user must be non-null, since its fields are read without a check. PRE_TOKEN gets the same
     * token, so a later getUserInfo checks this login.
     */
    private static void keep(Context context, BallInfo.User user) {
        KyzhSpDatas.TOKEN = user.token;
        KyzhSpDatas.UID = user.uid;
        KyzhSpDatas.PRE_TOKEN = user.token;
        // Only the string "1" counts as verified; null or any other value leaves IDCARD_VERIFY
        // false.
        KyzhSpDatas.IDCARD_VERIFY = "1".equals(user.idcard_verify);
        SPUtils spUtils = new SPUtils(context);
        spUtils.putString(SPUtils.KYZH_PRE_TOKEN, user.token);
        spUtils.putString(SPUtils.KYZH_UID, user.uid);
    }
}
