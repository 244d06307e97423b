/*
 * Backs a ViewPager2 hosted in a fragment, using that fragment's child fragment manager and
 * lifecycle. The page count follows the items list, which starts with one entry, and every
 * position gets a fresh NewTodoLayoutFragment.
 */
package app.list;

import app.todo.NewTodoLayoutFragment;

import java.util.ArrayList;

/**
 * 分页
 */
public final class TabPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    public final ArrayList items;

    public TabPagerAdapter(androidx.fragment.app.Fragment fragment) {
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
        this.items = new ArrayList();
        items.add(1);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final androidx.fragment.app.Fragment createFragment(int position) {
        return new NewTodoLayoutFragment();
    }
}
