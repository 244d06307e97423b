// A small stand-in for Xiaomi's market self-update SDK (com.xiaomi.market.sdk), which no registry serves
// here: the answers of an update check.
package com.xiaomi.market.sdk;

public class UpdateStatus {
    public static final int STATUS_NO_UPDATE = 1;
}
