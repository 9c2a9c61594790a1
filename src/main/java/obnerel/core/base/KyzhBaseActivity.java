package obnerel.core.base;

import android.app.Activity;

/**
 * The base of the box SDK's screens.
 */
public class KyzhBaseActivity extends Activity {
}
