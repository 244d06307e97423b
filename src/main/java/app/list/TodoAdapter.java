package app.list;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n0_2;
import androidx.recyclerview.widget.p1_2;

import com.pelvalin.notefairy.MyApplication;
import entity.TodoItem;
import repeat.RepeatTodoItem;

import java.util.ArrayList;
import java.util.List;

public final class TodoAdapter extends n0_2 {
    public List items = new ArrayList<>();
    public final int layoutRes;
    public boolean selectionMode = false;

    public final int mode;

    public TodoAdapter(int layoutRes, int mode) {
        this.layoutRes = layoutRes;
        this.mode = mode;
    }

    @Override
    public final int d() {
        return items.size();
    }

    @Override
    public final int f(int position) {
        return layoutRes;
    }

    @Override
    public final void l(p1_2 holder, int position) {

    }

    @Override
    public final p1_2 n(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);

        return new PlaceholderHolder(view);
    }

    @Override
    public final void q(p1_2 holder) {
        if (!selectionMode && mode == 1) {
            com.bumptech.glide.d_2.F(holder, recyclerView);
        }
    }

    public RecyclerView recyclerView;

    public final void addAlarmItem() {
        TodoItem newItem = new RepeatTodoItem();
        items.add(newItem);

        MyApplication.instance.pendingList.add(Long.valueOf(newItem.id));

        i(0);
    }

    public final void addBlankItem() {
        TodoItem newItem = new RepeatTodoItem();
        items.add(newItem);

        i(0);
    }

    public final void removeFirstItem() {
        MyApplication.instance.pendingList.remove(Long.valueOf(((TodoItem) items.get(0)).id));

        items.remove(0);
        j(0);
    }
}
