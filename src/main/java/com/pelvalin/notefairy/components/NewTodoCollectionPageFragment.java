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
import com.bumptech.glide.Observable;
import com.bumptech.glide.Observables;
import com.lxj.xpopup.XPopup$Builder;

import d.ClickHandler;

import e2.KeyboardUtils;

import app.todo.CollectionOpenTask;
import app.todo.CollectionSaveCallback;
import app.todo.ExitConfirmListener;
import app.todo.FragmentCallback;

import g1.InsertionAdapter;
import g1.RoomDatabaseHelper;

import app.todo.dao.CollectionDao;

import l2.CollectionEntity;
import l2.TodoItem;

import l5.AndroidSchedulers;

import t5.ConsumerObserver;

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

    public NewTodoCollectionPageFragment() {
        new ArrayList<>();
    }

    // save
    // callback
    public static void updateTodoCollections(NewTodoCollectionPageFragment NewTodoCollectionPageFragment, CollectionEntity collection) {
        List<Long> ids = collection.getTodoIds();

        for (TodoItem todoItem : MyApplication.todoItems) {
            if (ids.contains(todoItem.id)) {
                todoItem.completedTime = collection.getCompletedTime();

                MyApplication.instance.database.todoItemDao().update(todoItem);
            }
        }

        for (TodoItem todoItem : MyApplication.todoItemsCopy) {
            if (ids.contains(todoItem.id)) {
                todoItem.completedTime = collection.getCompletedTime();

                MyApplication.instance.database.todoItemDao().update(todoItem);
            }
        }

        // store the collection inside a transaction
        CollectionDao collectionDao = MyApplication.instance.database.collectionDao();
        ((RoomDatabaseHelper) collectionDao.database).assertNotMainThread();
        ((RoomDatabaseHelper) collectionDao.database).beginTransaction();
        try {
            ((InsertionAdapter) collectionDao.insertionAdapter).insert(collection);
            ((RoomDatabaseHelper) collectionDao.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabaseHelper) collectionDao.database).endTransaction();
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
    public final void J(View view) {
        ((NewTodoCollectionActivity) this.g()).resultCount = 0;

        titleView = rootView.findViewById(R.id.todo_record_button);
        inputField = rootView.findViewById(R.id.my_text_view_box);
        inputField.addTextChangedListener(new FieldTextWatcher(4, this));
        inputField.setText(collectionData.getTitle());
        inputField.setSelection(collectionData.getTitle().length());

        Observables
                .clicks(rootView.findViewById(R.id.return_button))
                .throttle(500, TimeUnit.MILLISECONDS)
                .subscribe(new ConsumerObserver(new CollectionSaveCallback(this), Observable.noopAction, Observable.noopErrorAction));

        // * set up add button
        addTodosButton = rootView.findViewById(R.id.add_todos_button);
        if (!collectionData.getTodoIds().isEmpty()) {
            // drop ids of todos whose completedTime is already set
            for (TodoItem todoItem : MyApplication.todoItems) {
                if (todoItem.completedTime != 0 && collectionData.getTodoIds().contains(todoItem.id)) {
                    collectionData.getTodoIds().remove(todoItem.id);
                }
            }
            for (TodoItem todoItem : MyApplication.todoItemsCopy) {
                if (todoItem.completedTime != 0 && collectionData.getTodoIds().contains(todoItem.id)) {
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
        new x4.TaskObservable(1, new FragmentCallback(this, 0))
                .subscribeOn(HandlerRegistry.secondaryHandler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver(
                        new FragmentCallback(this, 2),
                        new FragmentCallback(this, 3),
                        new FragmentCallback(this, 4)));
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

            PopupConfig popupConfig = new XPopup$Builder(i()).a;
            popupConfig.popupType = 1;

            CustomDialog.popupConfig = popupConfig;

            CustomDialog.show();
        }
    }

    // on activity cycle handlers
    @Override
    public final void v(Bundle bundle) {
        super.v(bundle);
        collectionData = MyApplication.instance.todoManager;
    }

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_new_collection, container, false);

        Observables
                .clicks(rootView.findViewById(R.id.add_new_collection_exit_button))
                .throttle(500, TimeUnit.MILLISECONDS)
                .subscribe(new ConsumerObserver(new FragmentCallback(this, 1), Observable.noopAction, Observable.noopErrorAction));

        return rootView;
    }
}
