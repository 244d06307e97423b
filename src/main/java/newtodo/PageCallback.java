package newtodo;

import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * A click consumer of the new-to-do page that knows its page: owner.fragment (TaskDispatcher reads it
 * so), also readable as b (InfoCardInflateListener reads NewTodoButtonCallback.owner.b).
 */
public abstract class PageCallback implements Consumer {
    public final Owner owner;

    protected PageCallback(Fragment fragment) {
        owner = new Owner(fragment);
    }

    public static final class Owner {
        public final Fragment fragment;
        public final Fragment b;

        public Owner(Fragment fragment) {
            this.fragment = fragment;
            this.b = fragment;
        }
    }
}
