// Stand-in for the union SDK (com.aaee.union.common), which hosts the channel plug-in: not the real SDK.
package com.aaee.union.common;

import java.util.Map;

public interface AEListener {
    void onFinish(Map<String, String> map, boolean isSuccess);
}
