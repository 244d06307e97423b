/*
 * Rx error consumer that runs the optional onFinished callback and then prints the throwable's
 * stack trace; every kind takes the same path.
 */
package app.collection;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorCallback implements Consumer {
    public final Runnable onFinished;
    public final int kind;

    public final void handleError(Throwable error) {

        switch (kind) {

            case 0:
            default:

                // The callback runs before the trace is printed, and a null callback is simply
                // skipped.
                if (onFinished != null) {
                    onFinished.run();
                }
                error.printStackTrace();

        }

    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                handleError((Throwable) o);
                return;
            default:
                handleError((Throwable) o);
        }
    }

    public ErrorCallback(Runnable onFinished, int kind) {

        this.kind = kind;
        this.onFinished = onFinished;
    }

}
