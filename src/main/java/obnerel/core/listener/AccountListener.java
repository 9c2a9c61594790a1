/*
 * Told how a login ended: its token and uid, or an error.
 */
package obnerel.core.listener;

public interface AccountListener {
    void success(String token, String uid);

    void error(String error);
}
