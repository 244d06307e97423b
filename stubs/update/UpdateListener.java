// Stand-in for Xiaomi's market self-update SDK (XiaomiUpdateListener), not served here.
package update;

public interface UpdateListener {
    /** status is one of UpdateAgent.UPDATE_AVAILABLE .. UpdateAgent.FAILED; info is null when there is no update. */
    void onUpdateReturned(int status, Object info);
}
