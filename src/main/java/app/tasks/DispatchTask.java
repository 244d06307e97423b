/*
 * Runnable that delivers an index and a payload to a result callback. Kind 0 goes through the
 * callback field of an AssetStreamLoader target, and any other kind calls the target directly as a
 * LoadCallback.
 */
package app.tasks;

import java.io.Serializable;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int index;
    public final Object payload;

    public DispatchTask(int index, int kind, Object target, Serializable payload) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind){
            case 0: ((AssetStreamLoader)target).callback.onResult(index, payload); break;
            default: ((LoadCallback)target).onResult(index, payload);break;
        }
    }
}
