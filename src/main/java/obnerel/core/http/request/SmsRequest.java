/*
 * Fetches the country calling codes and asks the server to send an SMS code, both through
 * KyzhHttp. A sent code comes with a token, and the later SMS login or password reset must carry
 * it. Failures show the server's message and never reach the listener.
 */
package obnerel.core.http.request;

import android.app.Activity;
import android.widget.Toast;

import obnerel.core.beans.PhoneCode;
import obnerel.core.http.KyzhHttp;
import obnerel.core.listener.CountryNumListener;
import obnerel.core.listener.StringListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * SMS codes from the box server.
 */
public class SmsRequest {
    /** What a code is sent for. */
    public static final String LOGIN_BY_PHONE = "login";
    /**
     * Sent as the type field by sendSms; the password screen passes RESET_PASSWORD.
     */
    public static final String RESET_PASSWORD = "reset";

    /** The country calling codes the phone login offers. */
    public static void getPhoneCode(final Activity activity, final CountryNumListener listener) {
        KyzhHttp.post("/sms/country", new HashMap<String, String>(), PhoneCode[].class, new KyzhHttp.Callback<PhoneCode[]>() {
            @Override
            public void onResult(boolean success, PhoneCode[] codes, String msg) {
                if (success) {
                    // The reply's array is copied into an ArrayList, the type the listener takes.
                    listener.getNumData(new ArrayList<PhoneCode>(Arrays.asList(codes)));
                } else {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** Sends a code to phone; listener gets the token that the code is checked with. */
    public static void sendSms(final Activity activity, String phone, String countryCode, String type, final StringListener listener) {
        // phone must be non-null; only emptiness is checked, not its format.
        if (phone.isEmpty()) {
            Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        // countryCode goes as area and may be empty, as the password screen sends it.
        params.put("area", countryCode);
        params.put("type", type);
        KyzhHttp.post("/sms/send", params, Map.class, new KyzhHttp.Callback<Map>() {
            @Override
            public void onResult(boolean success, Map data, String msg) {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                if (success) {
                    // The token is read from the data map and cast to String; the listener is not
                    // called on failure.
                    listener.token((String) data.get("token"));
                }
            }
        });
    }
}
