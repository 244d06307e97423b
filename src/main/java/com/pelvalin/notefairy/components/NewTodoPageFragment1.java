package com.pelvalin.notefairy.components;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.home.ActionTask;
import app.list.TabPagerAdapter;
import app.list.TaskTypePagerAdapter;
import todo.DiscardCallback;
import app.todo.NewTodoSaveCallback;

import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.NewTodoActivity;
import com.pelvalin.notefairy.R;
import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;
import com.lxj.xpopup.XPopup;

import concurrency.WorkSchedulers;

import dialog.InfoCardChangeListener;

import entity.CollectionEntity;

import data.RepeatTodoItem;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import observables.CallableObservable;

import observers.ConsumerObserver;

import popup.PopupConfig;

import threading.MainThreadSchedulers;

public class NewTodoPageFragment1 extends Fragment implements InfoCardChangeListener  {
    public static final int STATE_NONE = 0;

    // EditText reference
    public EditText contentInput = null;
    
    // Reference to base button components
    public ChooseDateTimeButton dateButton;
    public ChooseDateTimeButton timeButton;
    public ChooseCatalogButton catalogButton;
    public NewTodoPageTaskTypeButton taskTypeButton;
    public ChooseCollectionButton collectionButton;
    
    // Date and Time Components
    public NewTodoCalendarComponent1 startCalendar = null;
    public NewTodoCalendarComponent1 endCalendar = null;

    public NewTodoCatalogComponent1 catalogComponent = null;
    public TaskTypeComponent taskTypeComponent = null;

    public ChooseCollectionInfoCardComponent collectionInfoCard = null;

    public ViewPager2 pager;
    
    public ArrayList collections = null;
    
    public final HashMap tagMap = new HashMap<>();

            
    public RepeatTodoItem repository;
    
    // View Components
    public View footerView;
    public TextView titleText;
       
    // Step whose info card is currently shown
    public int currentStep;
    
    public final void cancelAnimations() {
        if (taskTypeComponent != null)
            taskTypeComponent.animate().cancel();

        if (startCalendar != null)
            startCalendar.animate().cancel();

        if (endCalendar != null)
            endCalendar.animate().cancel();

        if(catalogComponent !=null )
            catalogComponent.animate().cancel();

        if (collectionInfoCard != null)
            collectionInfoCard.animate().cancel();
    }

    
    public final void confirmDiscard() {
        String content = contentInput.getText().toString();
        long startDate = dateButton.getData();
        long startTime = timeButton.getData();
        String catalogInputId = ((ChooseCatalogButton) catalogButton).getData();
        int index = c_2.V(i(), catalogInputId);
        int taskType = taskTypeButton.getTaskType();
        String taskTypeData = taskTypeButton.getTaskTypeData();
        Long collectionId = collectionButton.getData();
        
        if (content.equals("") && startDate == 0 && startTime == 0 && index == 0 && taskType == 0 && collectionId == 0) {
            MyApplication.instance.initUserSettings();
            hideKeyboard();
            closePage();
        } else {
            CustomDialog dialog = new CustomDialog(i());
            dialog.title = i().getString(R.string.confirm_discard);
            dialog.content = i().getString(R.string.hint_discard);
            dialog.cancelText = i().getString(R.string.hint_discard_continue);
            dialog.confirmText = i().getString(R.string.btn_discard);
            dialog.confirmListener = new DiscardCallback(this, content, startDate, startTime, index, taskType, taskTypeData, collectionId);

            PopupConfig config = new XPopup.Builder(i()).a;
            config.position = 1;
            dialog.a = config;
            dialog.t();
        }
   }


    public final void closePage() {
        Handler handler = new Handler();
        hideKeyboard();
        handler.postDelayed(new ActionTask(12, this), 100);
    }
    
    
    public final void hideKeyboard() {
        View editView = ((NewTodoActivity)i()).getCurrentFocus();
        if (editView != null) {
            InputMethodManager imm = (InputMethodManager) i().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);
        }
        if (currentStep != STATE_NONE) {
            runStepAction();
        }
    }
    
    
    public final void runStepAction() {
        CreatePageBaseButton activeToolBtn;
        switch (currentStep) {
        case 1:
            activeToolBtn = this.dateButton;
            break;
        case 2:
            activeToolBtn = this.timeButton;
            break;
        case 3:
            activeToolBtn = this.catalogButton;
            break;
        case 4:
            taskTypeButton.clearSelection();
            return;
        case 6:
            activeToolBtn = this.collectionButton;
            break;

        case 0:
        default:
            return;
        }
        
        activeToolBtn.deselect();
    }
    
    
    public final void resetStep(int step) {
        switch (step) {
            case 1:
                startCalendar.slideOut();
                break;                
            case 2:
                endCalendar.slideOut();
                break;
            case 3:
                catalogComponent.slideOut();
                break;
            case 4:
                taskTypeComponent.slideOut();
                break;
            case 6:
                collectionInfoCard.slideOut();
                break;

            case 0:
            default:
                break;
        }
        currentStep = STATE_NONE;        
    }

    public static void applyStep(NewTodoPageFragment1 fragment, int step) {
        switch (step) {
            default:
                return;
            case 6:
                fragment.collectionInfoCard.bindAdapter();
                fragment.collectionInfoCard.slideIn();
                break;
            case 4:
                TaskTypeComponent taskTypeComponent = fragment.taskTypeComponent;
                TaskTypePagerAdapter adapter = taskTypeComponent.pagerAdapter;
                // First opening hands the data to the adapter, later ones go back to the first page
                if (adapter.pageData == null) {
                    adapter.pageData = taskTypeComponent.pageData;
                } else {
                    adapter.firstPage.reset();
                    taskTypeComponent.pager.setCurrentItem(0);
                }
                fragment.taskTypeComponent.slideIn();
                break;
            case 3:
                fragment.catalogComponent.selectFromButtonText();
                fragment.catalogComponent.slideIn();
                break;
            case 2:
                fragment.endCalendar.prepare();
                fragment.endCalendar.slideIn();
                break;
            case 1:
                fragment.startCalendar.prepare();
                fragment.startCalendar.slideIn();
                break;
        }
        fragment.currentStep = step;
    }
    
    public static RepeatTodoItem buildTodo(NewTodoPageFragment1 fragment) {
        String content = fragment.contentInput.getText().toString().replaceAll("\\r|\\n", " ");
        long timeStamp = Instant.now().toEpochMilli();
        long startDate = fragment.dateButton.getData();
        long startTime = fragment.timeButton.getData();
        String catalogInputId = fragment.catalogButton.getData();
        int index = c_2.V(fragment.i(), catalogInputId);
        int taskType = fragment.taskTypeButton.getTaskType();
        String taskTypeData = fragment.taskTypeButton.getTaskTypeData();
        Long collectionId = fragment.collectionButton.getData();
        return new RepeatTodoItem(timeStamp ,
                                  content,
                                  startDate,
                                  startTime,
                                  index,
                                  timeStamp,
                                  (startTime == 0 && startDate == 0) ? -1 : (new Random()).nextInt(Integer.MAX_VALUE),
                                  collectionId.longValue(),
                                  taskType,
                                  taskTypeData);
    }
    public static void saveTodo(NewTodoPageFragment1 this1, RepeatTodoItem todoItem) {
        MyApplication.instance.database.todoDao().insert(todoItem);

        for(CollectionEntity item : (ArrayList<CollectionEntity>) MyApplication.widgetList) {
            if(item.getId() == todoItem.collectionId) {
                item.getTodoIds().add(Long.valueOf(todoItem.id));

                MyApplication.instance.database.collectionDao().update(item);
            }
        }
    }

    // Runs the save off the main thread and reports back on the main thread
    public static void saveInBackground(NewTodoPageFragment1 fragment) {
        NewTodoSaveCallback saveTask = new NewTodoSaveCallback(fragment, 4);
        e_2 observable = new CallableObservable(1, saveTask).T(WorkSchedulers.background).E(MainThreadSchedulers.main());
        NewTodoSaveCallback onSaved = new NewTodoSaveCallback(fragment, 1);
        NewTodoSaveCallback onError = new NewTodoSaveCallback(fragment, 2);
        NewTodoSaveCallback onComplete = new NewTodoSaveCallback(fragment, 3);
        observable.Q(new ConsumerObserver(onSaved, onError, onComplete));
    }

    @Override
    public final void J(View view) {
        ((List) pager.c.b).add(new androidx.viewpager2.adapter.b_2(2, this));
    }
    
    
    @Override
    public final void v(Bundle bun) {
        super.v(bun);
        repository = MyApplication.instance.userSettings;
    }
    
    
    @Override
    public final void onInfoCardClosed() {
        currentStep = STATE_NONE;
    }
    
    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.page_flag_1_type, container, false);

        pager = view.findViewById(R.id.note_new_pager);
        pager.setUserInputEnabled(false);
        
        // Create View Pager
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        
        c_2.s(view.findViewById(R.id.save_btn)).U(500, TimeUnit.MILLISECONDS).Q(new ConsumerObserver(new NewTodoSaveCallback(this, 0), e_2.H, e_2.F));

        collections = ((NewTodoActivity)g()).items;

        return view;
    }
}
