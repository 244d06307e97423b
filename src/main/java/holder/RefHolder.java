package holder;

/** A mutable reference (used by DatabaseHelpers.obtainDatabase). */
public class RefHolder {
    public Object value;
}
