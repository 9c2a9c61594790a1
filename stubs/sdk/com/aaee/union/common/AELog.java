// Stand-in for the union SDK's log helper (com.aaee.union.common): not the real SDK.
package com.aaee.union.common;

import android.widget.Toast;

public class AELog {
    public static void toast(String text) {
        Toast.makeText(AESDK.application, text, Toast.LENGTH_SHORT).show();
    }
}
