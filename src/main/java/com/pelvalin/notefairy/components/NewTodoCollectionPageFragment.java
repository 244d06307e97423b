package com.pelvalin.notefairy.components;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewStubInflateListener;
import androidx.fragment.app.Fragment;

import b5.PopupConfig;

import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.NewTodoCollectionActivity;
import com.pelvalin.notefairy.R;
import com.jakewharton.rxbinding4.view.RxView;
import com.lxj.xpopup.XPopup;

import d.ClickHandler;

import e2.KeyboardUtils;

import app.todo.CollectionOpenTask;
import app.todo.CollectionSaveCallback;
import app.todo.ExitConfirmListener;
import app.todo.FragmentCallback;

import androidx.room.RoomDatabase;

import app.todo.dao.CollectionDao;

import entity.CollectionEntity;
import entity.TodoItem;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;


import app.callbacks.FieldTextWatcher;

import app.registry.HandlerRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NewTodoCollectionPageFragment extends Fragment {

    public static final int defaultState = 0;

    public CollectionEntity collectionData;

    public View rootView;
    public EditText inputField;
    public TextView titleView;
    public ChooseTodosInfoCardComponent infoCard;
    public AddTodosButton addTodosButton;

    // The same views under the names the page's callbacks use (set with them in onViewCreated).
    public EditText nameInput, titleInput;
    public TextView requiredView;
    public AddTodosButton todoAdapter, triggerPicker;

    public final androidx.fragment.app.FragmentActivity g() {
        return getActivity();
    }

    public final Context i() {
        return requireContext();
    }

    public final String o(int id) {
        return getString(id);
    }

    public final void hideInput() {
        hideKeyboard();
    }

    public final void completeCollection() {
        subscribeData();
    }

    public static void applyCollection(NewTodoCollectionPageFragment fragment, CollectionEntity collection) {
        updateTodoCollections(fragment, collection);
    }

    public NewTodoCollectionPageFragment() {
        new ArrayList<>();
    }

    // save
    // callback
    public static void updateTodoCollections(NewTodoCollectionPageFragment NewTodoCollectionPageFragment, CollectionEntity collection) {
        List<Long> ids = collection.getTodoIds();

        for (TodoItem todoItem : MyApplication.todoItems) {
            if (ids.contains(todoItem.id)) {
                todoItem.collectionId = collection.getId();

                MyApplication.instance.database.todoItemDao().updateTodo(todoItem);
            }
        }

        for (TodoItem todoItem : MyApplication.todoItemsCopy) {
            if (ids.contains(todoItem.id)) {
                todoItem.collectionId = collection.getId();

                MyApplication.instance.database.todoItemDao().updateTodo(todoItem);
            }
        }

        // store the collection inside a transaction
        CollectionDao collectionDao = MyApplication.instance.database.collectionDao();
        ((RoomDatabase) collectionDao.database).assertNotMainThread();
        ((RoomDatabase) collectionDao.database).beginTransaction();
        try {
            collectionDao.insertCollection(collection);
            ((RoomDatabase) collectionDao.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) collectionDao.database).endTransaction();
        }
    }

    public static void updateInfoCard(NewTodoCollectionPageFragment NewTodoCollectionPageFragment) {
        if (NewTodoCollectionPageFragment.infoCard == null) {
            ViewStub stub = (ViewStub) NewTodoCollectionPageFragment.rootView.findViewById(R.id.stub_collection_options);
            stub.setOnInflateListener(new ViewStubInflateListener(9, NewTodoCollectionPageFragment));
            stub.inflate();
        } else if (((NewTodoCollectionActivity) NewTodoCollectionPageFragment.g()).resultCount != NewTodoCollectionPageFragment.addTodosButton.style) {
            // check if state changed
            if (((NewTodoCollectionActivity) NewTodoCollectionPageFragment.g()).resultCount == 5) {
                NewTodoCollectionPageFragment.infoCard.slideOut();
            }
            ((NewTodoCollectionActivity) NewTodoCollectionPageFragment.g()).resultCount = 0;

            if (NewTodoCollectionPageFragment.addTodosButton.style == 5) {
                NewTodoCollectionPageFragment.infoCard.refreshSelection();
                NewTodoCollectionPageFragment.infoCard.slideIn();
                ((NewTodoCollectionActivity) NewTodoCollectionPageFragment.g()).resultCount = 5;
            }
        }
        NewTodoCollectionPageFragment.addTodosButton.applySelectedState();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((NewTodoCollectionActivity) this.g()).resultCount = 0;

        titleView = rootView.findViewById(R.id.todo_record_button);
        inputField = rootView.findViewById(R.id.my_text_view_box);
        nameInput = titleInput = inputField;
        requiredView = titleView;
        inputField.addTextChangedListener(new FieldTextWatcher(4, this));
        inputField.setText(collectionData.getTitle());
        inputField.setSelection(collectionData.getTitle().length());

        RxView
                .clicks(rootView.findViewById(R.id.return_button))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new CollectionSaveCallback(this));

        // * set up add button
        addTodosButton = rootView.findViewById(R.id.add_todos_button);
        todoAdapter = triggerPicker = addTodosButton;
        if (!collectionData.getTodoIds().isEmpty()) {
            // drop ids of todos whose completedTime is already set
            for (TodoItem todoItem : MyApplication.todoItems) {
                if (todoItem.collectionId != 0 && collectionData.getTodoIds().contains(todoItem.id)) {
                    collectionData.getTodoIds().remove(todoItem.id);
                }
            }
            for (TodoItem todoItem : MyApplication.todoItemsCopy) {
                if (todoItem.collectionId != 0 && collectionData.getTodoIds().contains(todoItem.id)) {
                    collectionData.getTodoIds().remove(todoItem.id);
                }
            }

            if (!collectionData.getTodoIds().isEmpty()) {
                String text;
                String text2;
                text = String.format(o(R.string.catalog_choose_todos), collectionData.getTodoIds().size());

                text2 = o(R.string.catalog_edit);

                addTodosButton.setTextsInstant(text, text2);
                addTodosButton.setData(collectionData.getTodoIds());
            } else {
                addTodosButton.resetState();
            }
        } else {
            addTodosButton.resetState();
        }

        // click event handler
        addTodosButton.setOnClickListener(new ClickHandler(5, this));
        KeyboardUtils.showKeyboard(this.g(), inputField, 400);
    }

    // close action finish
    public final void closePage() {
        hideKeyboard();
        new Handler().postDelayed(new CollectionOpenTask(this, 0), 100);
    }

    // runs the task on a background scheduler and handles the result on the main thread
    public final void subscribeData() {
        io.reactivex.rxjava3.core.Observable.create(new FragmentCallback(this, 0))
                .subscribeOn(HandlerRegistry.secondaryHandler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new FragmentCallback(this, 2),
                        new FragmentCallback(this, 3),
                        new FragmentCallback(this, 4));
    }

    // hide keyboard on the window
    public final void hideKeyboard() {
        View focus = (((NewTodoCollectionActivity) i()).getCurrentFocus());
        if (focus != null)
            ((InputMethodManager) i().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);

        if (((NewTodoCollectionActivity) g()).resultCount != 0) {
            if (((NewTodoCollectionActivity) g()).resultCount == 5) {
                addTodosButton.applyUnselectedState();
            }
        }
    }

    public final void confirmExit() {
        String string = inputField.getText().toString();
        // check if field is empty
        if (string.equals("")) {
            MyApplication.instance.initTodoManager();
            hideKeyboard();
            closePage();
        } else {
            CustomDialog CustomDialog;
            CustomDialog = new CustomDialog(i());

            CustomDialog.titleText = i().getString(R.string.ur_title_is_not_empty);

            CustomDialog.messageText = i().getString(R.string.are_u_sure_u_dont_wanna_save);

            // leave page
            CustomDialog.secondButtonText = i().getString(R.string.index_exit);
            // save currentText & leave page
            CustomDialog.firstButtonText = i().getString(R.string.new_collection_save);

            CustomDialog.dialogBtnClickListener = new ExitConfirmListener(this, 0, string);

            PopupConfig popupConfig = new XPopup.Builder(i()).a;
            popupConfig.popupType = 1;

            CustomDialog.popupConfig = popupConfig;

            CustomDialog.show();
        }
    }

    // on activity cycle handlers
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        collectionData = MyApplication.instance.collectionEntity;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_collection, container, false);

        RxView
                .clicks(rootView.findViewById(R.id.add_new_collection_exit_button))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new FragmentCallback(this, 1));

        return rootView;
    }

    /** TaskRunnable 25 builds a plain TodoCollection; the page keeps it as an entity. */
    public static void applyCollection(NewTodoCollectionPageFragment fragment, model.TodoCollection collection) {
        applyCollection(fragment, collection instanceof CollectionEntity ? (CollectionEntity) collection : new CollectionEntity(collection));
    }
}
