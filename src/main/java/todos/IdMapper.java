package todos;

import entity.TodoItem;

import java.util.function.ToLongFunction;

/** A to-do's id. */
public final class IdMapper implements ToLongFunction<Object> {
    @Override
    public long applyAsLong(Object todo) {
        return ((TodoItem) todo).id;
    }
}
