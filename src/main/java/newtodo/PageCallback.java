package newtodo;

import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.functions.Consumer;

/** A click consumer of the new-to-do page that knows its page: owner.fragment. */
public abstract class PageCallback implements Consumer {
    /**
     * Subclasses reach their fragment through owner.fragment.
     */
    public final Owner owner;

    protected PageCallback(Fragment fragment) {
        owner = new Owner(fragment);
    }

    /**
     * Holds the page's fragment for the click consumers of the new-to-do page.
     */
    public static final class Owner {
        public final Fragment fragment;

        public Owner(Fragment fragment) {
            this.fragment = fragment;
        }
    }
}
