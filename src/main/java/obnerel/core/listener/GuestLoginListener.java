/*
 * Hears how a guest login ended; error gets the reply's name or empty.
 */
package obnerel.core.listener;

public interface GuestLoginListener {
    void success();

    void error(String userName);
}
