// Stand-in for the union SDK's server helper (com.aaee.union.common): answers from what it is
// sent instead of asking the union server. Not the real SDK.
package com.aaee.union.common;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AEHelper {
    /** Accepts a certificate "and____uid____token" with a uid and a token, and answers a union token for it. */
    public static void chLogin(Map<String, String> params, AEListener listener) {
        String[] parts = String.valueOf(params.get("certificate")).split("____");
        Map<String, String> map = new HashMap<String, String>();
        boolean ok = parts.length == 3 && !"null".equals(parts[1]) && !"null".equals(parts[2]);
        if (ok) {
            map.put("token", "ae" + Integer.toHexString((params.get("hardcoreName") + parts[1]).hashCode()));
        }
        listener.onFinish(map, ok);
    }

    /** Creates the union order for a logged-in uid and token: its oid is empty when the game sent no order_id. */
    public static void chOrder(Map<String, String> payData, String chTag, String uid, String token, AEListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        String orderId = payData.get("order_id");
        map.put("oid", TextUtils.isEmpty(orderId) ? "" : chTag + "_" + orderId);
        map.put("callback_url", payData.get("notify_url"));
        listener.onFinish(map, !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token));
    }

    public static void uploadLog(String text) {
        Log.w("AEHelper", "uploadLog: " + text);
    }
}
