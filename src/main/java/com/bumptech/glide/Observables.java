package com.bumptech.glide;

import java.util.ArrayList;
import java.util.List;

import entity.TodoItem;

/**
 * Readable names of c_2's to-do list statics (D0, r1, G1: the lists Main and the widget show). The class's
 * other members are RxBinding's RxView.clicks and CalendarView's CalendarUtil, which the callers use directly.
 */
public final class Observables {
    private Observables() {
    }

    public static ArrayList<TodoItem> getWidgetTodos() {
        return c_2.D0();
    }

    @SuppressWarnings("rawtypes")
    public static void saveWidgetTodos(List todos) {
        c_2.r1(todos);
    }

    public static void refreshWidgets() {
        c_2.G1();
    }
}
