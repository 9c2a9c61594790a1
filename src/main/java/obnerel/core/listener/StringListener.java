/*
 * Receives the token returned when an SMS code is sent.
 */
package obnerel.core.listener;

public interface StringListener {
    void token(String token);
}
