package app.list;

import app.todo.NewTodoLayoutFragment;

import java.util.ArrayList;

/**
 * 分页
 */
public final class TabPagerAdapter extends androidx.viewpager2.adapter.e_2 {
    public final ArrayList items;

    public TabPagerAdapter(androidx.fragment.app.u_2 fragment) {
        super(fragment.h(), fragment.M);
        ArrayList arr = new ArrayList();
        this.items = arr;
        arr.add(1);
    }

    @Override
    public final int d() {
        return this.items.size();
    }

    @Override
    public final androidx.fragment.app.u_2 w(int position) {
        return new NewTodoLayoutFragment();
    }
}
