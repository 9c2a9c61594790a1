// Stand-in for the MoWan sign-in and billing SDK (com.mowan.sysdk): not the real SDK.
package com.mowan.sysdk.http.callback;

public interface InitCallback {
    void onSuccess();

    void onFailed(String msg);
}
