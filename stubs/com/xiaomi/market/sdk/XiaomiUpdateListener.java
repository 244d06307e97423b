// A small stand-in for Xiaomi's market self-update SDK (com.xiaomi.market.sdk), which no registry serves
// here: told the answer of an update check.
package com.xiaomi.market.sdk;

public interface XiaomiUpdateListener {
    /** updateStatus is one of UpdateStatus's; updateInfo is null when there is no update. */
    void onUpdateReturned(int updateStatus, Object updateInfo);
}
