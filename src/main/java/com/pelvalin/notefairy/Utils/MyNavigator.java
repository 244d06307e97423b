/*
 * Navigation keeps each destination's fragment alive in the container, tagged with its destination
 * id, and switches by hiding every other fragment there and then showing or adding the target. The
 * shown deque records the order of visits: navigate appends to it, and popBackStack drops the last
 * entry and shows the new last one. Both return early while the manager's state is saved, since a
 * commit then would throw.
 */
package com.pelvalin.notefairy.Utils;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

import java.util.ArrayDeque;

/**
 * MainActivity's fragment navigator: the tab fragments are kept (shown and hidden, not replaced), so a
 * tab keeps its state when the user comes back to it.
 */
@Navigator.Name("fragment")
public class MyNavigator extends FragmentNavigator {
    private final Context context;
    private final FragmentManager manager;
    private final int containerId;
    /**
     * Destination ids in visit order; the last one is the destination on screen.
     */
    private final ArrayDeque<Integer> shown = new ArrayDeque<>();

    public MyNavigator(Context context, FragmentManager manager, int containerId) {
        super(context, manager, containerId);
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
    }

    @Override
    public NavDestination navigate(Destination destination, Bundle args, NavOptions navOptions, Navigator.Extras extras) {
        if (manager.isStateSaved()) return null;
        // Checked before show: going to the destination already on top re-shows it, but returns
        // null and adds no deque entry.
        boolean same = !shown.isEmpty() && shown.peekLast() == destination.getId();
        show(destination.getId(), destination.getClassName(), args);
        if (same) return null;
        shown.addLast(destination.getId());
        return destination;
    }

    @Override
    public boolean popBackStack() {
        if (shown.isEmpty() || manager.isStateSaved()) return false;
        shown.removeLast();
        // Passes no class name or arguments, relying on the fragment tagged with that id still
        // being in the manager; once the deque is empty nothing is shown again.
        if (!shown.isEmpty()) show(shown.peekLast(), null, null);
        return true;
    }

    private void show(int id, String className, Bundle args) {
        // The destination id as text, for example 42 becomes "42", is the tag by which an existing
        // fragment is found on later visits.
        String tag = String.valueOf(id);
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            // Only fragments in this container are hidden; fragments elsewhere in the manager are
            // left alone.
            if (!tag.equals(fragment.getTag()) && fragment.getId() == containerId) transaction.hide(fragment);
        }
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = manager.getFragmentFactory().instantiate(context.getClassLoader(), className);
            // Arguments are set only when the fragment is first created, so later visits keep the
            // first visit's arguments.
            fragment.setArguments(args);
            transaction.add(containerId, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        transaction.setPrimaryNavigationFragment(fragment);
        transaction.setReorderingAllowed(true);
        // commitNow applies the transaction at once, so the next findFragmentByTag already sees a
        // fragment added here.
        transaction.commitNow();
    }
}
