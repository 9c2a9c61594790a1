/*
 * Shows a toast on HTSession.activity, which must be set before calling.
 */
package obnerel.union;

import android.widget.Toast;

import obnerel.HTSession;

public class HTBLog {
    /** Shows text on the session's activity for the given Toast duration. */
    public static void toast(String text, int duration) {
        Toast.makeText(HTSession.activity, text, duration).show();
    }
}
