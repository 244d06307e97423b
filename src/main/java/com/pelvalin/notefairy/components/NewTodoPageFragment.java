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
import ui.TodoListUtils;
import com.lxj.xpopup.XPopup;

import io.reactivex.rxjava3.schedulers.Schedulers;

import dialog.InfoCardChangeListener;

import entity.CollectionEntity;

import model.RepeatTodoItem;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;

import com.jakewharton.rxbinding4.view.RxView;

import com.lxj.xpopup.core.PopupInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class NewTodoPageFragment extends Fragment implements InfoCardChangeListener  {
    public static final int STATE_NONE = 0;

    // EditText reference
    public EditText contentInput = null;
    
    @Override
    public final void onInfoCardChanged() {
        onInfoCardClosed();
    }

    /** Save click: the to-do is built from the page and saved off the main thread; the draft is cleared. */
    public final void onSaveClick() {
        if (util.KeyboardUtils.isEmpty(contentInput)) {
            ui.TodoUtils.showToast(getString(R.string.new_todo_edit_hint));
        } else if (!util.KeyboardUtils.isWithinLimit(titleCounter)) {
            com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.Shake).duration(300L).playOn(titleCounter);
        } else {
            boolean timed = dateButton.getData() != 0L || timeButton.getData() != 0L;
            if (timed && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S
                    && !((android.app.AlarmManager) requireContext().getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms()) {
                new app.todo.FinishTodoPresenter(new newtodo.NewTodoPageCallback(2, this)).checkAlarmThenSave();
            } else {
                saveInBackground(this);
            }
            MyApplication.instance.initTodoDraft();
        }
    }

    /** After the save click: the page stays while it saves (closePage closes it once saved) or when the title was refused. */
    public final void closePageAnimation() {
    }

    /**
     * Puts the page content (title, card buttons, cards) into the pager's page once it exists, and
     * wires it: the fields, the cards with their buttons, the buttons' clicks, the title counter, and the
     * activity's cancel icon, which leaves through confirmDiscard.
     */
    public final void wirePage() {
        View page = null;
        for (Fragment child : getChildFragmentManager().getFragments()) if (child.getView() != null) page = child.getView();
        if (page == null || contentInput != null) {
            if (page == null && isAdded()) pager.postDelayed(this::wirePage, 50);
            return;
        }
        if (page.findViewById(R.id.newTodoTitle) == null) {
            LayoutInflater.from(requireContext()).inflate(R.layout.new_todo_page_content, (ViewGroup) page, true);
        }
        contentInput = page.findViewById(R.id.newTodoTitle);
        titleCounter = page.findViewById(R.id.newTodoTitleCounter);
        dateButton = page.findViewById(R.id.newTodoDateButton);
        timeButton = page.findViewById(R.id.newTodoTimeButton);
        catalogButton = page.findViewById(R.id.newTodoCatalogButton);
        taskTypeButton = page.findViewById(R.id.newTodoTaskTypeButton);
        collectionButton = page.findViewById(R.id.newTodoCollectionButton);
        startCalendar = page.findViewById(R.id.newTodoCalendarComponent);
        endCalendar = page.findViewById(R.id.newTodoCalendarComponent2);
        catalogComponent = page.findViewById(R.id.newTodoCatalogComponent);
        taskTypeComponent = page.findViewById(R.id.taskTypeComponent);
        collectionInfoCard = page.findViewById(R.id.chooseCollectionInfoCardComponent);
        startCalendar.setActivateButton(dateButton);
        endCalendar.setActivateButton(timeButton);
        for (NewTodoCalendarComponent1 card : new NewTodoCalendarComponent1[]{startCalendar, endCalendar}) {
            card.setTaskTypeButton(taskTypeButton);
            card.setOnCurrentInfoCardChangeListener(this);
        }
        catalogComponent.setActivateButton(catalogButton);
        catalogComponent.setOnCurrentInfoCardChangeListener(this);
        taskTypeComponent.setActiveBtn(taskTypeButton);
        taskTypeComponent.setNotifyButton(dateButton);
        taskTypeComponent.setDeadlineButton(timeButton);
        taskTypeComponent.setOnCurrentInfoCardChangeListener(this);
        taskTypeButton.setNotifyButton(dateButton);
        taskTypeButton.setDeadlineButton(timeButton);
        collectionInfoCard.setActivateButton(collectionButton);
        collectionInfoCard.setOnCurrentInfoCardChangeListener(this);
        int width = getResources().getDisplayMetrics().widthPixels;
        for (View card : new View[]{startCalendar, endCalendar, catalogComponent, taskTypeComponent, collectionInfoCard}) {
            card.setTranslationX(width);
        }
        View[] buttons = {dateButton, timeButton, catalogButton, taskTypeButton, collectionButton};
        int[] steps = {1, 2, 3, 4, 6};
        for (int n = 0; n < buttons.length; n++) {
            RxView.clicks(buttons[n]).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new app.todo.NewTodoButtonCallback(this, steps[n]));
        }
        contentInput.addTextChangedListener(new app.callbacks.FieldTextWatcher(6, new newtodo.NewTodoPageCallback(2, this)));
        if (draft != null) restoreDraft();
        ((NewTodoActivity) getActivity()).cancelButton.setOnClickListener(v -> confirmDiscard());
    }

    /** Puts the kept draft (MyApplication.todoDraft) back on the page's field and buttons, as the edit page shows a to-do. */
    public final void restoreDraft() {
        if (draft.title != null) contentInput.setText(draft.title);
        if (draft.taskType != 0) taskTypeButton.setTaskTypeInstant(draft.taskType, draft.data);
        ChooseDateTimeButton[] buttons = {dateButton, timeButton};
        long[] times = {draft.notifyTime, draft.deadLineTime};
        for (int n = 0; n < buttons.length; n++) {
            if (times[n] == 0) continue;
            java.time.ZonedDateTime time = Instant.ofEpochMilli(times[n]).atZone(java.time.ZoneId.systemDefault());
            buttons[n].setData(times[n]);
            buttons[n].setTextsInstant(draft.taskType == 0 ? ui.TodoUtils.formatDate(requireContext(), time) : getString(R.string.repeat_interval), ui.TodoUtils.formatTime(time));
        }
        if (draft.catalog != 0) catalogButton.setTextsInstant(TodoListUtils.catalogLabel(requireContext(), draft.catalog), "");
        for (CollectionEntity entity : MyApplication.collections) {
            if (draft.collectionId != 0 && entity.getId() == draft.collectionId) {
                collectionButton.setData(draft.collectionId);
                collectionButton.setCollectionTitle(entity.getTitle());
                collectionButton.setTextsInstant(entity.getTitle(), getString(R.string.collection_to));
            }
        }
    }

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
    
    public ArrayList savedTodos = null;
    
    public final HashMap eventParams = new HashMap<>();
    public static int pageCount = 1;

            
    public RepeatTodoItem draft;
    
    // View Components
    public View footerView;
    public TextView titleCounter;
       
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
        String catalogInputId = catalogButton.getData();
        int index = TodoListUtils.catalogCode(requireContext(), catalogInputId);
        int taskType = taskTypeButton.getTaskType();
        String taskTypeData = taskTypeButton.getTaskTypeData();
        Long collectionId = collectionButton.getData();
        
        if (content.equals("") && startDate == 0 && startTime == 0 && index == 0 && taskType == 0 && collectionId == 0) {
            MyApplication.instance.initTodoDraft();
            hideKeyboard();
            closePage();
        } else {
            CustomDialog dialog = new CustomDialog(requireContext());
            dialog.titleText = requireContext().getString(R.string.confirm_discard);
            dialog.messageText = requireContext().getString(R.string.hint_discard);
            dialog.secondButtonText = requireContext().getString(R.string.hint_discard_continue);
            dialog.firstButtonText = requireContext().getString(R.string.btn_discard);
            dialog.dialogBtnClickListener = new DiscardCallback(this, content, startDate, startTime, index, taskType, taskTypeData, collectionId);

            PopupInfo config = new XPopup.Builder(requireContext()).popupInfo;
            config.popupAnimation = 1;
            dialog.popupInfo = config;
            dialog.show();
        }
   }


    public final void closePage() {
        Handler handler = new Handler();
        hideKeyboard();
        handler.postDelayed(new ActionTask(12, this), 100);
    }
    
    
    public final void hideKeyboard() {
        View editView = ((NewTodoActivity)requireContext()).getCurrentFocus();
        if (editView != null) {
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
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
        
        activeToolBtn.applyUnselectedState();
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

    public static void applyStep(NewTodoPageFragment fragment, int step) {
        switch (step) {
            default:
                return;
            case 6:
                fragment.collectionInfoCard.bindAdapter();
                fragment.collectionInfoCard.slideIn();
                break;
            case 4:
                TaskTypeComponent taskTypeComponent = fragment.taskTypeComponent;
                TaskTypePagerAdapter adapter = taskTypeComponent.adapter;
                // First opening hands the data to the adapter, later ones go back to the first page
                if (adapter.taskTypeButton == null) {
                    adapter.taskTypeButton = taskTypeComponent.activeButton;
                } else {
                    adapter.firstFragment.updateTaskTypeViews();
                    taskTypeComponent.viewPager.setCurrentItem(0);
                }
                fragment.taskTypeComponent.slideIn();
                break;
            case 3:
                fragment.catalogComponent.selectFromButtonText();
                fragment.catalogComponent.slideIn();
                break;
            case 2:
                fragment.endCalendar.syncWithButton();
                fragment.endCalendar.slideIn();
                break;
            case 1:
                fragment.startCalendar.syncWithButton();
                fragment.startCalendar.slideIn();
                break;
        }
        fragment.currentStep = step;
    }
    
    public static RepeatTodoItem buildTodo(NewTodoPageFragment fragment) {
        String content = fragment.contentInput.getText().toString().replaceAll("\\r|\\n", " ");
        long timeStamp = Instant.now().toEpochMilli();
        long startDate = fragment.dateButton.getData();
        long startTime = fragment.timeButton.getData();
        String catalogInputId = fragment.catalogButton.getData();
        int index = TodoListUtils.catalogCode(fragment.requireContext(), catalogInputId);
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
    public static void saveTodo(NewTodoPageFragment fragment, RepeatTodoItem todoItem) {
        MyApplication.instance.database.todoDao().insertTodo(todoItem);

        for(CollectionEntity item : MyApplication.collections) {
            if(item.getId() == todoItem.collectionId) {
                item.getTodos().add(Long.valueOf(todoItem.id));

                MyApplication.instance.database.collectionDao().saveCollection(item);
            }
        }
    }

    // Runs the save off the main thread and reports back on the main thread
    public static void saveInBackground(NewTodoPageFragment fragment) {
        NewTodoSaveCallback saveTask = new NewTodoSaveCallback(fragment, 4);
        Observable observable = Observable.create(saveTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        NewTodoSaveCallback onSaved = new NewTodoSaveCallback(fragment, 1);
        NewTodoSaveCallback onError = new NewTodoSaveCallback(fragment, 2);
        NewTodoSaveCallback onComplete = new NewTodoSaveCallback(fragment, 3);
        observable.subscribe(onSaved, onError, onComplete);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        pager.registerOnPageChangeCallback(new newtodo.NewTodoPageCallback(2, this));
        pager.post(this::wirePage);
    }
    
    
    @Override
    public final void onCreate(Bundle bun) {
        super.onCreate(bun);
        draft = MyApplication.instance.todoDraft;
    }
    
    
    public final void onInfoCardClosed() {
        currentStep = STATE_NONE;
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_flag_1_type, container, false);

        pager = view.findViewById(R.id.note_new_pager);
        pager.setUserInputEnabled(false);
        
        // Create View Pager
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        
        RxView.clicks(view.findViewById(R.id.save_btn)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new NewTodoSaveCallback(this, 0));

        savedTodos = ((NewTodoActivity)getActivity()).items;

        return view;
    }

    public static void saveTodo(NewTodoPageFragment fragment, repeat.RepeatTodoItem todoItem) {
        saveTodo(fragment, (RepeatTodoItem) todoItem);
    }
}
