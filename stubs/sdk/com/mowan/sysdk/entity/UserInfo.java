// Stand-in for the MoWan sign-in and billing SDK (com.mowan.sysdk): not the real SDK.
package com.mowan.sysdk.entity;

public class UserInfo {
    private final String uid;
    private final String token;

    public UserInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
