/*
 * A callback with no data; showpreLoginView calls it after its delay.
 */
package obnerel.core.listener;

public interface EmptyListener {
    void notice();
}
