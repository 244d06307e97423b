/*
 * Callback contract: onResult receives an index and a loaded object, while onFallback takes no
 * arguments.
 */
package app.tasks;

public interface LoadCallback {
    void onResult(int index, Object object);

    void onFallback();
}
