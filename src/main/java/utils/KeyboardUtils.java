package utils;

/** util.KeyboardUtils under the name some callers import (utils.KeyboardUtils); every member is inherited. */
public final class KeyboardUtils extends util.KeyboardUtils {
    private KeyboardUtils() {
    }
}
