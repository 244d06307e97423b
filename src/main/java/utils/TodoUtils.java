package utils;

/** ui.TodoUtils under the name some callers import (utils.TodoUtils); every member is inherited. */
public final class TodoUtils extends ui.TodoUtils {
    private TodoUtils() {
    }
}
