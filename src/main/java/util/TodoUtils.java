package util;

/** ui.TodoUtils under the name some callers import (util.TodoUtils); every member is inherited. */
public final class TodoUtils extends ui.TodoUtils {
    private TodoUtils() {
    }
}
