/*
 * Stores the listener statically and opens KyzhLoginActivity; the login paths later call that
 * stored listener, so login must run first.
 */
package obnerel.core.init;

import android.app.Activity;
import android.content.Intent;

import obnerel.core.listener.AccountListener;
import obnerel.core.ui.login.KyzhLoginActivity;

/**
 * Opens the box login screen, which tells accountListener how the login ended.
 */
public class KyzhLib {
    public static AccountListener accountListener;

    public static void login(Activity activity, AccountListener listener) {
        accountListener = listener;
        activity.startActivity(new Intent(activity, KyzhLoginActivity.class));
    }
}
