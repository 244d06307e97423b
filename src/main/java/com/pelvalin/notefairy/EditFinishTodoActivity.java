package com.pelvalin.notefairy;

import android.app.Instrumentation;
import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import base.BaseActivity;

import app.callbacks.EditFinishTodoConsumer;
import app.callbacks.FieldTextWatcher;
import app.callbacks.EditFinishTodoCallback;

import com.pelvalin.notefairy.components.ChooseCollectionInfoCardComponent;
import com.pelvalin.notefairy.components.NewTodoCatalogComponent1;
import com.pelvalin.notefairy.components.RemarkInfoCardComponent;
import ui.TodoListUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import databinding.EditFinishTodoBinding;

import dialog.InfoCardChangeListener;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import model.FinishedTodo;

import com.jakewharton.rxbinding4.view.RxView;

import util.KeyboardUtils;

/**
 * The static helpers take the activity as an argument and work on its public fields, as the
 * callbacks do.
 */
public class EditFinishTodoActivity extends BaseActivity implements InfoCardChangeListener {
  /**
   * Parsed from the "finishedTodo" extra in onCreate and read throughout setup.
   */
  public FinishedTodo finishedTodo;

  public String transitionName;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_finish_todo);
    ImmersionBar statusBarConfig = ImmersionBar.with(this);
    statusBarConfig.transparentStatusBar();
    statusBarConfig.statusBarDarkFont(true);
    statusBarConfig.fitsSystemWindows(true);
    statusBarConfig.statusBarColor(R.color.edit_status_bar);
    statusBarConfig.navigationBarColor(R.color.collectionPopupShadow);
    statusBarConfig.init();
    Bundle extras = getIntent().getExtras();
    transitionName = extras.getString("transitionName");

    String finishedTodoJson = extras.getString("finishedTodo");
    Gson gson = new Gson();
    finishedTodo = gson.fromJson(finishedTodoJson, FinishedTodo.class);
    // Keeps the collection id from when the screen opened, so it stays available after the user
    // picks another one.
    oldCollectionId = finishedTodo.collectionId;
    // Original title kept for onBackPressed, which writes it back into the field.
    title = finishedTodo.title;
    titleInput = binding.titleText;
    titleInput.setTransitionName(transitionName);
    // Watcher mode 1 is attached before setText, so it also sees the initial text.
    binding.titleText.addTextChangedListener(new FieldTextWatcher(1, this));
    binding.titleText.setText(finishedTodo.title);
    if (finishedTodo.catalog == 0) {
      binding.catalogButton.applyEmptyState();
    } else {
      String text = TodoListUtils.catalogLabel(MyApplication.instance, finishedTodo.catalog);

      binding.catalogButton.applySelectedState(text, getString(R.string.catalog_to));
    }
    if (finishedTodo.collectionId == 0) {
      binding.collectionButton.applyEmptyState();
    } else {
      binding.collectionButton.setData(finishedTodo.collectionId);
      binding.collectionButton.applySelectedState(finishedTodo.collectionName, getString(R.string.collection_to));
    }
    // Both a null remark and an empty remark give the empty state.
    if (finishedTodo.remark != null && !finishedTodo.remark.equals("")) {
      binding.remarkButton.setData(finishedTodo.remark);
      binding.remarkButton.applySelectedState(finishedTodo.remark, getString(R.string.add_remark_as));
    } else {
      binding.remarkButton.applyEmptyState();
    }
    // 500ms 内只响应第一次点击
    RxView.clicks(binding.saveButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(new EditFinishTodoConsumer(this));
    // Callback modes: 1 catalog, 2 cancel, 3 collection, 4 remark.
    RxView.clicks(binding.catalogButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(new EditFinishTodoCallback(this, 1));
    RxView.clicks(binding.mRoot.findViewById(R.id.btn_cancel_edit))
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(new EditFinishTodoCallback(this, 2));
    RxView.clicks(binding.collectionButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(new EditFinishTodoCallback(this, 3));
    RxView.clicks(binding.remarkButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(new EditFinishTodoCallback(this, 4));
  }

  @Override
  public void onStop() {
    // API 29 及以上，未结束时手动保存实例状态
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isFinishing()) {
      Instrumentation instrumentation = new Instrumentation();
      instrumentation.callActivityOnSaveInstanceState(this, new Bundle());
    }
    super.onStop();
  }

  public long oldCollectionId;
  public EditFinishTodoBinding binding;

  /**
   * Stay null until created elsewhere, which is why cancelAnimations checks each one.
   */
  public NewTodoCatalogComponent1 catalogComponent = null;
  public ChooseCollectionInfoCardComponent collectionCard = null;
  public RemarkInfoCardComponent remarkCard = null;
  public final HashMap viewStates = new HashMap<>();
  public EditText titleInput;

  /**
   * currentPage
   */
  public int currentStep = 0;
  /**
   * Step codes stored in currentStep; 0 means no card is open.
   */
  private static final int STEP_CATALOG = 3;
  private static final int STEP_COLLECTION = 6;
  private static final int STEP_REMARK = 7;

  /**
   * titleState
   */
  public String title;

  @Override
  public void onInfoCardChanged() {
    currentStep = 0;
  }

  /**
   * Cancels any running animation on each card that exists; a card that was never created is
   * skipped.
   */
  public void cancelAnimations() {
    if (catalogComponent != null) catalogComponent.animate().cancel();
    if (collectionCard != null) collectionCard.animate().cancel();
    if (remarkCard != null) remarkCard.animate().cancel();
  }

  /**
   * Unselects the button that belongs to the open card; step 0 or any other value does nothing.
   */
  public static void refreshButton(EditFinishTodoActivity activity) {
    switch (activity.currentStep) {
      case STEP_COLLECTION:
        activity.binding.collectionButton.applyUnselectedState();
        break;
      case STEP_CATALOG:
        activity.binding.catalogButton.applyUnselectedState();
        break;
      case STEP_REMARK:
        activity.binding.remarkButton.applyUnselectedState();
        break;
    }
  }

  /**
   * Requires the card for the requested step to exist already. For step 7 it copies the remark
   * button's data into the card's edit text, slides the card in and sets currentStep to 7. An
   * unknown step returns early and leaves currentStep unchanged.
   */
  public static void switchStep(EditFinishTodoActivity activity, int step) {
    switch (step) {
      case STEP_COLLECTION:
        activity.collectionCard.bindAdapter();
        activity.collectionCard.slideIn();
        break;
      case STEP_CATALOG:
        activity.catalogComponent.selectFromButtonText();
        activity.catalogComponent.slideIn();
        break;
      case STEP_REMARK:
        RemarkInfoCardComponent remarkCard = activity.remarkCard;
        String text = remarkCard.activateButton.getData();
        remarkCard.editText.setText(text);
        activity.remarkCard.slideInAndShow();
        break;
      default:
        return;
    }
    activity.currentStep = step;
  }

  /**
   * Slides out the card for the given step, then sets currentStep to 0 even when the step matched
   * no case.
   */
  public void clearCardState(int state) {
    switch (state) {
      case STEP_COLLECTION:
        collectionCard.slideOut();
        break;
      case STEP_CATALOG:
        catalogComponent.slideOut();
        break;
      case STEP_REMARK:
        remarkCard.slideOutAndHide();
        break;
    }
    currentStep = 0;
  }

  @Override
  public void onBackPressed() {
    // Puts the original title back and drops focus before the default back handling runs.
    binding.titleText.setText(title);
    binding.titleText.clearFocus();
    super.onBackPressed();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus) {
      // Runs on every focus gain, so returning to the window asks for the keyboard again.
      KeyboardUtils.showKeyboard(this, binding.titleText, 400);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    finishedTodo = null;
    binding = null;
    catalogComponent = null;
    collectionCard = null;
    remarkCard = null;
    titleInput = null;
  }

}
