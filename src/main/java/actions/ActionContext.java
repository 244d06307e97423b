package actions;

/**
 * The to-do lists' lambda group (action.ActionContext) under the names most of its callers use:
 * {@code owner}/{@code parent} (first value), {@code item}/{@code source} (second),
 * {@code target}/{@code holder} (third; this {@code target} hides the base class's).
 */
public final class ActionContext extends action.ActionContext {
    public final Object owner, parent;
    public final Object item, source;
    public final Object target, holder;

    public ActionContext(Object owner, Object item, Object target, int kind) {
        super(owner, item, target, kind);
        this.owner = this.parent = owner;
        this.item = this.source = item;
        this.target = this.holder = target;
    }

    public ActionContext(Object owner, Object item, Object target, int kind, int unused) {
        this(owner, item, target, kind);
    }
}
