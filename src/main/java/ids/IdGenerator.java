package ids;

/** Hands out to-do ids: the creation time in milliseconds, as the app's other to-dos get, kept increasing. */
public final class IdGenerator {
    public static final IdGenerator instance = new IdGenerator();

    private long last;

    private IdGenerator() {
    }

    /** The id for a to-do made at {@code millis}; above every id handed out before. */
    public synchronized long nextTodoId(long millis) {
        last = Math.max(millis, last + 1);
        return last;
    }
}
