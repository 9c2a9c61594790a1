/*
 * Two buttons drive the reset. The code button asks for a reset SMS to the typed phone, and on
 * success stores the returned token and starts a countdown on the button. The submit button sends
 * the phone, code, stored token and new password to UserRequest.resetPassword, which closes this
 * screen once the server accepts.
 */
package obnerel.core.ui.usercenter.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import obnerel.core.base.KyzhBaseActivity;
import obnerel.core.http.request.SmsRequest;
import obnerel.core.http.request.UserRequest;
import obnerel.core.listener.StringListener;
import obnerel.core.utils.CPResourceUtil;
import obnerel.core.utils.MyCountDownTimer;

/**
 * Resets an account's password by a code sent to its phone.
 */
public class KyzhChangePasswordActivity extends KyzhBaseActivity {
    /**
     * Empty until a code has been sent; each successful send replaces it, so only the latest
     * code's token is submitted.
     */
    private String token = "";

    public static void start(Context context) {
        context.startActivity(new Intent(context, KyzhChangePasswordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CPResourceUtil.getLayoutId("htb_activity_change_password"));
        final EditText etPhone = findViewById(CPResourceUtil.getId("etPhone"));
        final EditText etPhoneCode = findViewById(CPResourceUtil.getId("etPhoneCode"));
        final EditText etPassword = findViewById(CPResourceUtil.getId("etPassword"));
        final TextView tvGetCode = findViewById(CPResourceUtil.getId("tvGetCode"));
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inputs are trimmed first, so surrounding spaces never reach the server.
                SmsRequest.sendSms(KyzhChangePasswordActivity.this, etPhone.getText().toString().trim(), "", SmsRequest.RESET_PASSWORD, new StringListener() {
                    @Override
                    public void token(String smsToken) {
                        token = smsToken;
                        // Started only after the server accepted the send, so a failed request
                        // leaves the button as it was.
                        new MyCountDownTimer(KyzhChangePasswordActivity.this, tvGetCode, 60000L, 1000L).start();
                    }
                });
            }
        });
        findViewById(CPResourceUtil.getId("btSubmit")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // token may still be empty when no code was sent, and resetPassword does not check
                // it.
                UserRequest.resetPassword(KyzhChangePasswordActivity.this, etPhone.getText().toString().trim(),
                        etPhoneCode.getText().toString().trim(), token, etPassword.getText().toString().trim());
            }
        });
    }
}
