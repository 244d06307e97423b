/*
 * Runnable with two kinds. Kind 0 creates a one-thread pool and submits a kind 1 copy of itself to
 * it. Kind 1 calls e_2.Z from the glide package with the context, a new TaskExecutor(5), e_2.v and
 * false.
 */
package app.tasks;

import android.content.Context;

import executor.TaskExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class WarmupTask implements Runnable {
    public final Context context;

    public final int kind;
    public WarmupTask(Context context, int kind) {

        this.kind = kind;
        this.context = context;

    }

    @Override
    public final void run() {

        switch (kind){
            case 0:
                // With core size 0 and max 1, the single worker thread is created for the task and
                // may end when idle, because keep-alive is 0; the pool reference is not stored.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                executor.execute(new WarmupTask(context, 1));
                break;
            default:
                com.bumptech.glide.e_2.Z(context, new TaskExecutor(5), com.bumptech.glide.e_2.v, false);
                break;
        }
    }
}
