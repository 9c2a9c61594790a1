/*
 * Adds nothing of its own; every behavior comes from HTBSplashActivity.
 */
package obnerel.channel;

import obnerel.union.HTBSplashActivity;

public class AESActivity extends HTBSplashActivity {
}
