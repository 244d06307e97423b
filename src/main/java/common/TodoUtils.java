package common;

/** ui.TodoUtils under the name some callers import (common.TodoUtils); every member is inherited. */
public final class TodoUtils extends ui.TodoUtils {
    private TodoUtils() {
    }
}
