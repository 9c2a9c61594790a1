// Stand-in for the MoWan sign-in and billing SDK (com.mowan.sysdk): not the real SDK.
package com.mowan.sysdk.callback;

public interface PayCallback {
    void onPaySuccess();

    void onPayFail(String msg);
}
