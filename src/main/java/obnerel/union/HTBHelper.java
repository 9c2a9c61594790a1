/*
 * Wraps KyzhHttp posts to the box server so that each answer reaches an HTListener as a string
 * map. channelLogin also stores the returned uid and token as the session's, and chOrder sends the
 * session token with the order.
 */
package obnerel.union;

import obnerel.HTListener;
import obnerel.core.base.KyzhSpDatas;
import obnerel.core.http.KyzhHttp;

import java.util.HashMap;
import java.util.Map;

/**
 * The channel's calls to the box server.
 */
public class HTBHelper {

    /**
     * Logs the channel's user (mw_appid, mw_uid, mw_token) in to the box server. The answer's box
     * "uid" and "token" become the session's.
     */
    public static void channelLogin(Map<String, String> auth, final HTListener listener) {
        // Copied so auth stays unchanged; pkgid replaces any pkgid already in it.
        Map<String, String> params = new HashMap<String, String>(auth);
        params.put("pkgid", CHParams.getParams("hd_pkgid"));
        post("/sdk/channel_login", params, new HTListener() {
            @Override
            public void onFinish(Map<String, String> map, boolean isSuccess) {
                if (isSuccess) {
                    // A reply that lacks uid or token stores null in the session for that field.
                    KyzhSpDatas.UID = map.get("uid");
                    KyzhSpDatas.TOKEN = map.get("token");
                }
                listener.onFinish(map, isSuccess);
            }
        });
    }

    /** Creates the box order for payParams; the answer holds its "oid". */
    public static void chOrder(Map<String, String> payParams, String pkgid, HTListener listener) {
        Map<String, String> params = new HashMap<String, String>(payParams);
        // Unlike the other calls, which read hd_pkgid themselves, this one takes pkgid from the
        // caller.
        params.put("pkgid", pkgid);
        params.put("token", KyzhSpDatas.TOKEN);
        post("/sdk/order", params, listener);
    }

    /** Posts to the box server and answers with its data, or with its "msg" on failure. */
    @SuppressWarnings("unchecked")
    static void post(String path, Map<String, String> params, final HTListener listener) {
        KyzhHttp.post(path, params, Map.class, new KyzhHttp.Callback<Map>() {
            @Override
            public void onResult(boolean success, Map data, String msg) {
                // A null body becomes a new empty map, so listeners never get null; on failure,
                // msg is added to whichever map is used.
                Map<String, String> map = data == null ? new HashMap<String, String>() : data;
                if (!success) {
                    map.put("msg", msg);
                }
                listener.onFinish(map, success);
            }
        });
    }
}
