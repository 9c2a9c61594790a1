/*
 * Builds the SDK's dialogs: a plain item list, a pre-login notice that carries on by itself after
 * two seconds, and the real-name form. The form posts the name and id number with the current
 * TOKEN and, on success, marks the session verified, tells KyzhLib's stored listener and closes
 * the host screen.
 */
package obnerel.core.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import obnerel.core.R;
import obnerel.core.base.KyzhSpDatas;
import obnerel.core.beans.BallInfo;
import obnerel.core.http.KyzhHttp;
import obnerel.core.init.KyzhLib;
import obnerel.core.listener.EmptyListener;
import obnerel.core.listener.IntListener;

import java.util.HashMap;
import java.util.Map;

public class DialogUtils {
    /**
     * How long the pre-login dialog stays up before the login goes on by itself.
     */
    private static final long PRE_LOGIN_MILLIS = 2000L;

    /** A list of items; the one picked goes to listener. */
    public static void showListDialog(Activity activity, String[] items, final IntListener listener) {
        new AlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the tapped entry in items; the builder dismisses the list
                // after the tap.
                listener.whichCheck(which);
            }
        }).show();
    }

    /** Shows the saved account's name, then goes on to listener unless the user switches account. */
    public static void showpreLoginView(Activity activity, BallInfo ballInfo, final EmptyListener listener) {
        final Dialog dialog = new Dialog(activity, R.style.HtbPreLoginDialog);
        dialog.setContentView(CPResourceUtil.getLayoutId("htb_dialog_prelogin"));
        ((TextView) dialog.findViewById(CPResourceUtil.getId("tvUserName"))).setText(ballInfo.user.name);
        dialog.findViewById(CPResourceUtil.getId("qiezi_login_tv_sw_account")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching account is just a dismissal: the delayed check below then finds the
                // dialog gone and never calls listener.
                dialog.dismiss();
            }
        });
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The check runs once after PRE_LOGIN_MILLIS, and only a dialog still showing, not
                // closed by a switch or a back press, leads to listener.notice.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    listener.notice();
                }
            }
        }, PRE_LOGIN_MILLIS);
    }

    /**
     * The real-name dialog. When the box server accepts the name and id number, the login screen's
     * listener hears the login and the screen closes.
     */
    public static void showVerify(final Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.HtbPreLoginDialog);
        dialog.setContentView(CPResourceUtil.getLayoutId("htb_dialog_verify"));
        // Back and outside taps cannot close it; in this code only a successful submit does.
        dialog.setCancelable(false);
        final EditText etName = dialog.findViewById(CPResourceUtil.getId("etName"));
        final EditText etNum = dialog.findViewById(CPResourceUtil.getId("etNum"));
        dialog.findViewById(CPResourceUtil.getId("btSubmit")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                String idcard = etNum.getText().toString().trim();
                // Only emptiness is checked here; the id number's format is left to the server.
                if (name.isEmpty() || idcard.isEmpty()) {
                    Toast.makeText(activity, "请填写姓名和身份证号", Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", KyzhSpDatas.TOKEN);
                params.put("name", name);
                params.put("idcard", idcard);
                KyzhHttp.post("/user/verify", params, Map.class, new KyzhHttp.Callback<Map>() {
                    @Override
                    public void onResult(boolean success, Map data, String msg) {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        if (success) {
                            // Both flags are set before the listener runs, so anything it reads
                            // from KyzhSpDatas already sees the user as verified.
                            KyzhSpDatas.IDCARD_VERIFY = true;
                            KyzhSpDatas.showVerify = true;
                            dialog.dismiss();
                            // Needs accountListener to have been stored by KyzhLib.login;
                            // finishing activity closes the login screen that hosted the dialog.
                            KyzhLib.accountListener.success(KyzhSpDatas.TOKEN, KyzhSpDatas.UID);
                            activity.finish();
                        }
                    }
                });
            }
        });
        dialog.show();
    }
}
