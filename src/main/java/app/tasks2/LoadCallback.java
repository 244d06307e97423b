package app.tasks2;

public interface LoadCallback {
    void onResult(int index, Object object);

    void onFallback();
}
