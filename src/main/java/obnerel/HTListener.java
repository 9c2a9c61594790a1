/*
 * Implemented by the game and passed to OBNEREL's init, login, report, pay and exit calls.
 */
package obnerel;

import java.util.Map;

/**
 * The callback of every box SDK call: the call's result map and whether it succeeded.
 */
public interface HTListener {
    void onFinish(Map<String, String> map, boolean isSuccess);
}
