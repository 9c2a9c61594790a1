/*
 * Gson builds this from /user/info's data; the logins read only its User.
 */
package obnerel.core.beans;

/**
 * The box server's user info.
 */
public class BallInfo {
    public User user;

    public static class User {
        public String uid;
        public String token;
        public String name;
        /** "1" when the user is real-name verified. */
        public String idcard_verify;
    }
}
