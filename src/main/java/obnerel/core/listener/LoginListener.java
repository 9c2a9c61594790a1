/*
 * Receives whether the account login succeeded, on the main thread.
 */
package obnerel.core.listener;

public interface LoginListener {
    void login(Boolean login);
}
