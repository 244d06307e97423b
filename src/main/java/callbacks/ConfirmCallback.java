package callbacks;

/** events.ConfirmCallback under the package some of its callers import. */
public final class ConfirmCallback extends events.ConfirmCallback {
    public ConfirmCallback(Object owner, Object item, int kind) {
        super(owner, item, kind);
    }
}
