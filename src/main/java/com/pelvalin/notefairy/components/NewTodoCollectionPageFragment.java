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

import listener.ChooseTodosCardInflateListener;
import androidx.fragment.app.Fragment;

import com.lxj.xpopup.core.PopupInfo;

import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.NewTodoCollectionActivity;
import com.pelvalin.notefairy.R;
import com.jakewharton.rxbinding4.view.RxView;
import com.lxj.xpopup.XPopup;

import listener.CreatePageClickListener;

import util.KeyboardUtils;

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

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NewTodoCollectionPageFragment extends Fragment {

    public static final int defaultState = 0;

    /**
     * Assigned by reference in onCreate, so any change made here also changes
     * MyApplication.instance.collectionDraft.
     */
    public CollectionEntity collectionData;

    public View rootView;
    public EditText inputField;
    public TextView titleCounter;
    public ChooseTodosInfoCardComponent infoCard;
    public AddTodosButton addTodosButton;

    public NewTodoCollectionPageFragment() {
        new ArrayList<>();
    }

    // save
    // callback
    public static void updateTodoCollections(NewTodoCollectionPageFragment fragment, CollectionEntity collection) {
        List<Long> ids = collection.getTodos();

        for (TodoItem todoItem : MyApplication.todayTodos) {
            if (ids.contains(todoItem.id)) {
                // The cached item is changed as well as the database row, so the in-memory lists
                // stay consistent with what was saved.
                todoItem.collectionId = collection.getId();

                MyApplication.instance.database.todoDao().updateTodo(todoItem);
            }
        }

        for (TodoItem todoItem : MyApplication.laterTodos) {
            if (ids.contains(todoItem.id)) {
                todoItem.collectionId = collection.getId();

                MyApplication.instance.database.todoDao().updateTodo(todoItem);
            }
        }

        // store the collection inside a transaction
        CollectionDao collectionDao = MyApplication.instance.database.collectionDao();
        ((RoomDatabase) collectionDao.database).assertNotMainThread();
        ((RoomDatabase) collectionDao.database).beginTransaction();
        // Room's assertNotMainThread throws on the main thread, so this path must run on a
        // background thread; endTransaction in finally rolls the insert back unless
        // setTransactionSuccessful was reached.
        try {
            collectionDao.insertCollection(collection);
            ((RoomDatabase) collectionDao.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) collectionDao.database).endTransaction();
        }
    }

    public static void updateInfoCard(NewTodoCollectionPageFragment fragment) {
        // With no card yet, the card is inflated from its ViewStub, and an inflate listener built
        // with this fragment handles the new view.
        if (fragment.infoCard == null) {
            ViewStub stub = fragment.rootView.findViewById(R.id.stub_collection_options);
            stub.setOnInflateListener(new ChooseTodosCardInflateListener(9, fragment));
            stub.inflate();
        } else if (((NewTodoCollectionActivity) fragment.getActivity()).currentStep != fragment.addTodosButton.style) {
            // check if state changed
            if (((NewTodoCollectionActivity) fragment.getActivity()).currentStep == 5) {
                // Leaving step 5 slides the open card out, and the step resets to 0; the card
                // returns only when the button's style is 5. For example, step 5 with style 0 ends
                // at step 0, and step 0 with style 5 refreshes the card, slides it in and ends at
                // step 5.
                fragment.infoCard.slideOut();
            }
            ((NewTodoCollectionActivity) fragment.getActivity()).currentStep = 0;

            if (fragment.addTodosButton.style == 5) {
                fragment.infoCard.refreshSelection();
                fragment.infoCard.slideIn();
                ((NewTodoCollectionActivity) fragment.getActivity()).currentStep = 5;
            }
        }
        // This runs on every path, so the button's look is updated whether or not the card
        // changed.
        fragment.addTodosButton.applySelectedState();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((NewTodoCollectionActivity) this.getActivity()).currentStep = 0;

        // rootView is the tree returned by onCreateView, which the Fragment lifecycle runs before
        // this method.
        titleCounter = rootView.findViewById(R.id.todo_record_button);
        inputField = rootView.findViewById(R.id.my_text_view_box);
        inputField.addTextChangedListener(new FieldTextWatcher(4, this));
        inputField.setText(collectionData.getTitle());
        // Puts the cursor at the end of the restored title; getTitle must not return null here, or
        // length throws.
        inputField.setSelection(collectionData.getTitle().length());

        // throttleFirst passes the first click and ignores any further clicks for 500 ms, so a
        // double tap runs the save callback once.
        RxView
                .clicks(rootView.findViewById(R.id.return_button))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new CollectionSaveCallback(this));

        // * set up add button
        addTodosButton = rootView.findViewById(R.id.add_todos_button);
        if (!collectionData.getTodos().isEmpty()) {
            // drop ids of todos whose collectionId is already set
            for (TodoItem todoItem : MyApplication.todayTodos) {
                if (todoItem.collectionId != 0 && collectionData.getTodos().contains(todoItem.id)) {
                    collectionData.getTodos().remove(todoItem.id);
                }
            }
            for (TodoItem todoItem : MyApplication.laterTodos) {
                if (todoItem.collectionId != 0 && collectionData.getTodos().contains(todoItem.id)) {
                    collectionData.getTodos().remove(todoItem.id);
                }
            }

            // Pruning can empty the list, so it is checked again; for example, 3 ids with 1
            // already assigned leave 2, and the button title is formatted with 2.
            if (!collectionData.getTodos().isEmpty()) {
                String title;
                String subtitle;
                title = String.format(getString(R.string.catalog_choose_todos), collectionData.getTodos().size());

                subtitle = getString(R.string.catalog_edit);

                addTodosButton.setTextsInstant(title, subtitle);
                addTodosButton.setData(collectionData.getTodos());
            } else {
                addTodosButton.resetState();
            }
        } else {
            addTodosButton.resetState();
        }

        // click event handler
        addTodosButton.setOnClickListener(new CreatePageClickListener(5, this));
        KeyboardUtils.showKeyboard(this.getActivity(), inputField, 400);
    }

    // close action finish
    public final void closePage() {
        // The keyboard is hidden first, and the closing task is posted 100 ms later on the looper
        // of the calling thread.
        hideKeyboard();
        new Handler().postDelayed(new CollectionOpenTask(this, 0), 100);
    }

    // runs the task on a background scheduler and handles the result on the main thread
    public final void subscribeData() {
        // The source callback runs on RxJava's single background thread; the three callbacks
        // passed to subscribe are, in order, the next, error and completion handlers, and all of
        // them run on the main thread.
        io.reactivex.rxjava3.core.Observable.create(new FragmentCallback(this, 0))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new FragmentCallback(this, 2),
                        new FragmentCallback(this, 3),
                        new FragmentCallback(this, 4));
    }

    // hide keyboard on the window
    public final void hideKeyboard() {
        // The focused view supplies the window token; if nothing has focus, no hide request is
        // sent.
        View focus = (((NewTodoCollectionActivity) requireContext()).getCurrentFocus());
        if (focus != null)
            ((InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);

        // While the choosing step is open, the add button is also returned to its unselected look;
        // currentStep itself is left unchanged.
        if (((NewTodoCollectionActivity) getActivity()).currentStep != 0) {
            if (((NewTodoCollectionActivity) getActivity()).currentStep == 5) {
                addTodosButton.applyUnselectedState();
            }
        }
    }

    public final void confirmExit() {
        String title = inputField.getText().toString();
        // check if field is empty
        if (title.equals("")) {
            MyApplication.instance.initCollectionDraft();
            hideKeyboard();
            closePage();
        } else {
            CustomDialog dialog;
            dialog = new CustomDialog(requireContext());

            dialog.titleText = requireContext().getString(R.string.ur_title_is_not_empty);

            dialog.messageText = requireContext().getString(R.string.are_u_sure_u_dont_wanna_save);

            // leave page
            dialog.secondButtonText = requireContext().getString(R.string.index_exit);
            // save currentText & leave page
            dialog.firstButtonText = requireContext().getString(R.string.new_collection_save);

            // The listener receives the title as it was when the dialog opened, so later edits to
            // the field are not passed to it.
            dialog.dialogBtnClickListener = new ExitConfirmListener(this, 0, title);

            PopupInfo popupConfig = new XPopup.Builder(requireContext()).popupInfo;
            popupConfig.popupAnimation = 1;

            dialog.popupInfo = popupConfig;

            dialog.show();
        }
    }

    // on activity cycle handlers
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        collectionData = MyApplication.instance.collectionDraft;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_collection, container, false);

        // The exit button uses the same 500 ms throttle, so repeated taps trigger the exit handler
        // once.
        RxView
                .clicks(rootView.findViewById(R.id.add_new_collection_exit_button))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new FragmentCallback(this, 1));

        return rootView;
    }

    /** TaskRunnable 25 builds a plain TodoCollection; the page keeps it as an entity. */
    public static void updateTodoCollections(NewTodoCollectionPageFragment fragment, model.TodoCollection collection) {
        updateTodoCollections(fragment, collection instanceof CollectionEntity ? (CollectionEntity) collection : new CollectionEntity(collection));
    }
}
