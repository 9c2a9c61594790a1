/*
 * Turns a parameter map into a UTF-8 form body, posts it to BASEURL plus path on a new thread, and
 * unwraps the {code, msg, data} envelope. success is true only for code 1, and data is converted
 * to the caller's type. Any failure, from connecting to parsing, is logged and reported as a
 * failure with a generic network message. The callback runs once, on the main thread, whether the
 * request succeeds or not, so callers may touch views from it.
 */
package obnerel.core.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import obnerel.core.base.KyzhSpDatas;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts a form to the box server on a worker thread and answers on the main thread. The server
 * answers {"code": 1 on success, "msg": ..., "data": ...}.
 */
public class KyzhHttp {
    private static final String TAG = "KyzhHttp";
    /**
     * Bound to the main looper, so results reach the UI thread whichever worker thread produced
     * them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Callback<T> {
        void onResult(boolean success, T data, String msg);
    }

    private static class Reply {
        int code;
        String msg;
        Object data;
    }

    /**
     * type must be something Gson can build from the data field, such as BallInfo.User.class,
     * PhoneCode[].class or Map.class.
     */
    public static <T> void post(final String path, final Map<String, String> params, final Class<T> type, final Callback<T> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                T data = null;
                // These defaults stand for a request that got no parsable reply, and they are kept
                // when any step below throws.
                String msg = "网络异常，请重试";
                try {
                    StringBuilder form = new StringBuilder();
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        // A null value is sent as an empty field rather than failing the encode.
                        String value = entry.getValue() == null ? "" : entry.getValue();
                        // Keys and values are URL-encoded and joined with &; username "a b" and
                        // password "x&y" give username=a+b&password=x%26y, with pairs in the map's
                        // iteration order.
                        form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                                .append('=').append(URLEncoder.encode(value, "UTF-8"));
                    }
                    // path is appended to BASEURL as it is, so it must start with a slash and
                    // BASEURL must already be set, or the URL is malformed and the request fails.
                    HttpURLConnection connection = (HttpURLConnection) new URL(KyzhSpDatas.BASEURL + path).openConnection();
                    // Connecting and reading get ten seconds each; a timeout throws and ends as a
                    // failure.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // Output must be enabled before getOutputStream, and it also turns the request
                    // into a POST.
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.toString().getBytes("UTF-8"));
                    }
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    // An HTTP error status makes getInputStream throw, so such replies end with
                    // the default message, not the server's.
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            body.write(buffer, 0, n);
                        }
                    }
                    Gson gson = new Gson();
                    // An empty body parses to null, and reading reply.code then throws into the
                    // failure path.
                    Reply reply = gson.fromJson(body.toString("UTF-8"), Reply.class);
                    success = reply.code == 1;
                    msg = reply.msg;
                    if (reply.data != null) {
                        // data arrives as Gson's generic maps and lists; writing it back to JSON
                        // and reading it as type converts it, so {"uid":"7","token":"t"} becomes a
                        // BallInfo.User with those fields.
                        data = gson.fromJson(gson.toJson(reply.data), type);
                    }
                } catch (Exception e) {
                    Log.e(TAG, path + " failed", e);
                }
                final boolean result = success;
                final T answer = data;
                final String message = msg;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result, answer, message);
                    }
                });
            }
        }).start();
    }
}
