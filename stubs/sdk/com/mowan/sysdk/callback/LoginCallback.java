// Stand-in for the MoWan sign-in and billing SDK (com.mowan.sysdk): not the real SDK.
package com.mowan.sysdk.callback;

import com.mowan.sysdk.entity.UserInfo;

public interface LoginCallback {
    void onLoginSuccess(UserInfo userInfo);

    void onLoginCancel();
}
