package app.widget;

import entity.TodoItem;

import java.util.Comparator;

import ui.TodoUtils;

public final class TodoItemComparator implements Comparator {
    public final int type;

    public TodoItemComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        TodoItem first = (TodoItem) o1;
        TodoItem second = (TodoItem) o2;
        switch (type) {
            case 0: {
                return TodoUtils.compareTodos(first, second);
            }
            default: {
                return TodoUtils.compareTodos(first, second);
            }
        }
    }
}
