/*
 * Receives user info; UserRequest calls the two-argument form with success.
 */
package obnerel.core.listener;

import obnerel.core.beans.BallInfo;

public interface BallListener {
    void ball(BallInfo ballInfo);

    void ball(BallInfo ballInfo, Boolean show);
}
