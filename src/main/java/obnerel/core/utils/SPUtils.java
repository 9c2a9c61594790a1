/*
 * Reads and writes values in one private SharedPreferences file. The instance methods and the
 * static agreement flag share that file, so a key written one way can be read the other way.
 */
package obnerel.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The box SDK's saved values.
 */
public class SPUtils {
    private static final String NAME = "kyzh_sp";
    private static final String KYZH_AGREE_XIEYI = "kyzh_agree_xieyi";
    /** The saved accounts, a MemberUserBean as JSON. */
    public static final String KYZH_MEMBER = "kyzh_member";
    /** The token and uid of the last login, for the next pre-login. */
    public static final String KYZH_PRE_TOKEN = "kyzh_pre_token";
    public static final String KYZH_UID = "kyzh_uid";

    private final SharedPreferences sp;

    public SPUtils(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply() writes to disk in the background, but a later getString on the same file already
        // sees the new value.
        sp.edit().putString(key, value).apply();
    }

    /** Keeps whether the user agreed to the agreements. */
    public static void agreeXieYi(Context context, boolean agree) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(KYZH_AGREE_XIEYI, agree).apply();
    }

    public static boolean isAgreeXieYi(Context context) {
        // Answers false until agreeXieYi has stored a value.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(KYZH_AGREE_XIEYI, false);
    }
}
