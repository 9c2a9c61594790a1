/*
 * Loads the properties file from the application's assets on the first lookup and answers every
 * later lookup from memory, so HTSession.application must be set before the first call.
 */
package obnerel.union;

import android.util.Log;

import obnerel.HTSession;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * The channel params, read once from the app's assets file htb_params.properties.
 */
public class CHParams {
    private static final String FILE = "htb_params.properties";
    static Properties params;

    /** The value of key, or "" when the file does not give it. */
    public static String getParams(String key) {
        // Once params is non-null the file is never read again, so a failed read leaves it empty
        // and every key then answers "".
        if (params == null) {
            params = new Properties();
            try (InputStream in = HTSession.application.getAssets().open(FILE)) {
                params.load(new InputStreamReader(in, "UTF-8"));
            } catch (Exception e) {
                Log.e("CHParams", FILE + " not read", e);
            }
        }
        return params.getProperty(key, "");
    }
}
