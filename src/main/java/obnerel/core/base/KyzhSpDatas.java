/*
 * Static values shared across the SDK: the server and box-app settings from init, and the current
 * login, which the login paths write and the requests read.
 */
package obnerel.core.base;

/**
 * The box SDK's session values.
 */
public class KyzhSpDatas {
    /** The box server's address, from the channel params. */
    public static String BASEURL = "";
    /** The box app's package; empty when there is none to log in through. */
    public static String PACKAGE_NAME = "";
    /** Whether the phone login offers country codes. */
    public static boolean showGuoji;

    /**
     * Set by every successful login, including one through the box app.
     */
    public static String TOKEN = "";
    public static String UID = "";
    /** The token saved by the last login, for the next pre-login. */
    public static String PRE_TOKEN = "";
    public static String USERNAME = "";
    public static String PASSWORD = "";
    /** Whether the logged-in user is real-name verified. */
    public static boolean IDCARD_VERIFY;
    /** Whether the pre-login's user is real-name verified. */
    public static boolean showVerify;
}
