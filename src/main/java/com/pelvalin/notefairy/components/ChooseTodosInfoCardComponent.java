package com.pelvalin.notefairy.components;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.TodoUtils;

import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import com.jakewharton.rxbinding4.view.RxView;

import app.todo.ChooseTodosListener;
import todos.ComponentPredicate;
import todos.IdMapper;
import todos.NoCollectionFilter;

import databinding.ChooseTodosInfoCardBinding;

import dialog.InfoCardChangeListener;

import entity.CollectionEntity;
import entity.TodoItem;

import app.list.ItemRowHolder;
import app.list.TaskListAdapter;
import app.list.TodoSectionHeader;

import actions.ChooseTodosConfirmAction;


import util.ExcludeSelected;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class ChooseTodosInfoCardComponent extends ConstraintLayout {
    public static final int DEFAULT_MODE = 0;
    /**
     * Used when the attributeMode attribute is absent, so mode is -1 unless the layout sets it.
     */
    private static final int DEFAULT_INDEX = -1;
    public final int mode;
    public final String headerText;
    public final Context context;
    public AddTodosButton activateButton;
    public final ChooseTodosInfoCardBinding binding;
    public ConcatAdapter concatAdapter;
    public TaskListAdapter adapter;
    public ArrayList allTodos;
    public InfoCardChangeListener onCurrentInfoCardChangeListener = null;
    /**
     * Raw list of ids, updated by row taps and replaced wholesale by refreshSelection; the adapter
     * is given this same reference there.
     */
    public List selectedIds = new ArrayList<Long>();
    public ArrayList availableTodos;
    public CollectionEntity collection;

    public ChooseTodosInfoCardComponent(@NonNull Context context) {
        this(context, null);
    }
    public ChooseTodosInfoCardComponent(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        this.context = context;

        // Inflate the layout using ViewDataBinding
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.choose_todos_info_card, this, true);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ChooseTodosInfoCardComponent);
        // mode and headerText come from XML attributes and are fixed once the view is created.
        this.mode = attributes.getInt(R.styleable.ChooseTodosInfoCardComponent_attributeMode, DEFAULT_INDEX);
        this.headerText = attributes.getString(R.styleable.ChooseTodosInfoCardComponent_headerText);
        attributes.recycle();

        // throttleFirst passes the first click and drops any further clicks within the next 300
        // ms, so a double tap triggers only once.
        RxView.clicks(binding.primaryButton)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(new ChooseTodosListener(this, 0));

        RxView.clicks(binding.secondaryButton)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(new ChooseTodosConfirmAction(this, context, 27), new ChooseTodosListener(this, 1));
    }

    /**
     * Static entry point that lets listener classes outside this component reach the private
     * selection toggle.
     */
    public static void onItemClick(ChooseTodosInfoCardComponent component, RecyclerView.ViewHolder holder) {
        component.setItemSelectState(holder);
    }

    public CollectionEntity getCollection() {
        return collection;
    }

    /**
     * The holder must be an ItemRowHolder, because it is cast without a check.
     */
    private void setItemSelectState(RecyclerView.ViewHolder holder) {
        ItemRowHolder row = (ItemRowHolder)holder;
        row.selectionView.setSelected(!row.selectionView.isSelected());
        row.iconView.setSelected(!row.iconView.isSelected());

        // The selection view's new state decides the list change: selected adds the row id,
        // unselected removes one matching entry.
        if(row.selectionView.isSelected())
            selectedIds.add(row.id);
        else
            selectedIds.remove(row.id);
    }

    public List<TodoItem> getData() {
        return this.allTodos;
    }

    public void setActivateButton(AddTodosButton activateButton) {
        this.activateButton = activateButton;
    }

    public void setCollection(CollectionEntity collection) {
        this.collection = collection;
    }

    public void setData(int mode) {
        this.allTodos = new ArrayList<TodoItem>();
        if(mode == 0) {
            this.allTodos.addAll((Collection<? extends TodoItem>) MyApplication.todayTodos.stream().filter(new NoCollectionFilter(0)).collect(Collectors.toList()));
            this.allTodos.addAll((Collection<? extends TodoItem>) MyApplication.laterTodos.stream().filter(new NoCollectionFilter(1)).collect(Collectors.toList()));
        } else {
            this.allTodos.addAll((Collection<? extends TodoItem>) MyApplication.todayTodos.stream().filter(new ComponentPredicate(this, 0)).collect(Collectors.toList()));
            this.allTodos.addAll((Collection<? extends TodoItem>) MyApplication.laterTodos.stream().filter(new ComponentPredicate(this, 1)).collect(Collectors.toList()));
        }

        TodoSectionHeader todoSectionHeader = new TodoSectionHeader(this.headerText, TodoUtils.dpToPx(this.context, this.mode));
        this.concatAdapter = new ConcatAdapter();
        this.concatAdapter.addAdapter(0, todoSectionHeader);

        // The context is cast to Activity, so the card must be inflated with an Activity context
        // or this cast throws.
        this.adapter = new TaskListAdapter((Activity)this.context, allTodos);
        RecyclerView todoList = this.binding.recyclerView;

        // Row taps reach ChooseTodosListener with selector 2.
        this.adapter.itemListener = new ChooseTodosListener(this, 2);

        this.concatAdapter.addAdapter(1, this.adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        todoList.setLayoutManager(linearLayoutManager);
        todoList.setAdapter(this.concatAdapter);
    }

    public void setOnCurrentInfoCardChangeListener(InfoCardChangeListener onCurrentInfoCardChangeListener) {
        this.onCurrentInfoCardChangeListener = onCurrentInfoCardChangeListener;
    }

    /**
     * Must run after setData and setActivateButton, because it reads adapter, allTodos and the
     * button's data, none of which is set before then.
     */
    public void refreshSelection() {
        // Copies the button's id list, so the removeIf below changes only the copy and not the
        // list the button holds.
        this.availableTodos = new ArrayList<>(activateButton.getData());
        this.selectedIds = this.allTodos.stream().filter(new ComponentPredicate(this, 2)).mapToLong(new IdMapper()).boxed().collect(Collectors.toList());
        this.availableTodos.removeIf(new ExcludeSelected(2, this));
        // The adapter is given the same list object, so later toggles in setItemSelectState are
        // also visible to it.
        this.adapter.selectedIds = this.selectedIds;
        this.concatAdapter.notifyDataSetChanged();
    }

    /**
     * Moves left by its own width while fading to 0 over 300 ms; visibility is left unchanged.
     */
    public void slideOut() {
        this.setTranslationX(0);  // Set starting position
        this.setAlpha(1);  // Set starting alpha

        // Slide out and fade out
        this.animate()
                .translationX(-this.getWidth())  // Slide the card out to the left
                .alpha(0f)                   // Fade out
                .setDuration(300)           // Set duration
                .start();
    }

    /**
     * Sets the card visible, places it one screen width to the right at full opacity, then slides
     * it to 0 over 300 ms.
     */
    public void slideIn() {
        this.setVisibility(View.VISIBLE);

        // Set initial position and alpha
        this.setTranslationX(this.getContext().getResources().getDisplayMetrics().widthPixels); // Start from the right
        this.setAlpha(1f);

        // Slide in
        this.animate()
                .translationX(0f)         // Slide the card in
                .setDuration(300)        // Set duration
                .start();
    }


}
