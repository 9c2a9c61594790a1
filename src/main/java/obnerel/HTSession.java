/*
 * Static state shared by the whole SDK: OBNEREL records the Application and the current Activity
 * here, and the init reply lands in initData.
 */
package obnerel;

import android.app.Activity;
import android.app.Application;

/**
 * The box SDK's session state.
 */
public class HTSession {
    public static Application application;
    public static Activity activity;
    /** The box server's init reply; empty until init has answered. */
    public static InitData initData = new InitData();

    /**
     * Every field starts empty or false until the init reply fills it in.
     */
    public static class InitData {
        /** "2": the game may not log in. */
        public String login_status = "";
        /** The box app's package, empty when there is none to log in through. */
        public String package_name = "";
        /** Whether the phone login offers country codes. */
        public boolean show_guoji;
    }
}
